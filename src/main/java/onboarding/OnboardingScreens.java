package onboarding;

import app.quabeza.sdk.R;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Configuration specifying the onboarding screens.
 */
public abstract class OnboardingScreens {

    // Entries with fewer arguments leave the trailing ones at their defaults (@JvmOverloads).
    public static final Map<OnboardingScreen, OnboardingScreenData> screensByStep = MapsKt.mapOf(
            TuplesKt.to(OnboardingScreen.GET_STARTED_1, new OnboardingScreenData(
                    new ImageText(R.drawable.onboarding_first, R.string.onboarding_description_1),
                    R.string.onboarding_title_1,
                    R.string.get_started,
                    null))
            ,
            TuplesKt.to(OnboardingScreen.GET_STARTED_2, new OnboardingScreenData(
                    new ImageText(R.drawable.onboarding_second, R.string.no_coupon_popup_text),
                    R.string.onboarding_title_2,
                    R.string.yes_please,
                    R.string.skip_for_now,
                    R.color.sdk_surfaceTint))
            ,
            TuplesKt.to(OnboardingScreen.ACCESSIBILITY_PERMISSION_EXPLAINER, new OnboardingScreenData(
                    new TextWithMore(R.string.accessibility_permission_explainer),
                    R.string.accessibility_permission,
                    R.string.agree,
                    R.string.disagree,
                    R.color.sdk_surfaceTint,
                    R.drawable.transparent_bg_bordered_button))
            ,
            TuplesKt.to(OnboardingScreen.ACCESSIBILITY_PERMISSION_STEP_1, new OnboardingScreenData(
                    new TextImage(R.drawable.access_1, R.string.accessibility_walk_1),
                    R.string.activate_savers_league,
                    R.string.next,
                    R.string.skip_for_now,
                    R.color.sdk_outlineVariant))
            ,
            TuplesKt.to(OnboardingScreen.ACCESSIBILITY_PERMISSION_STEP_2, new OnboardingScreenData(
                    new TextImage(R.drawable.access_2, R.string.accessibility_walk_2),
                    R.string.activate_savers_league,
                    R.string.enable,
                    R.string.skip_for_now,
                    R.color.sdk_outlineVariant))
            ,
            TuplesKt.to(OnboardingScreen.SETUP_DONE, new OnboardingScreenData(
                    new ImageOnly(R.drawable.onboarding_first),
                    R.string.setup_complete,
                    R.string.start_saving,
                    null)
            )
    );
}
