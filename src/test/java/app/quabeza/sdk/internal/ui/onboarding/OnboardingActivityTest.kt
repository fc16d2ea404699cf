package app.quabeza.sdk.internal.ui.onboarding

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import app.quabeza.sdk.R
import app.quabeza.sdk.external.CouponsSdkFacade
import app.quabeza.sdk.external.SdkRequirement
import di.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs get() = ServiceLocator.getUserSettings().preferences

    @Before
    fun setUp() {
        ServiceLocator.context = app
        prefs.edit().clear().commit()
    }

    private fun start(intent: Intent? = null): ActivityController<OnboardingActivity> =
        Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup()

    private fun OnboardingActivity.title() = findViewById<TextView>(R.id.title_textView).text.toString()
    private fun OnboardingActivity.primary() = findViewById<Button>(R.id.primary_button).performClick()
    private fun OnboardingActivity.secondary() = findViewById<Button>(R.id.secondary_button).performClick()

    private fun enableAccessibility() = Settings.Secure.putString(
        app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "${app.packageName}/.Service"
    )

    @Test
    fun clickingThroughShowsEveryScreenAndFinishes() {
        val controller = start()
        val activity = controller.get()
        assertEquals("Save on every purchase", activity.title())
        activity.primary()
        assertTrue(prefs.getBoolean("always_follow_demands", false))
        assertEquals("Coupons without searching", activity.title())
        activity.secondary()
        assertEquals("Accessibility permission", activity.title())
        activity.primary()
        assertEquals("Open the accessibility settings and find the installed services.",
            activity.findViewById<TextView>(R.id.description_textView).text.toString())
        activity.primary()
        assertEquals("Select the coupon service and switch it on.",
            activity.findViewById<TextView>(R.id.description_textView).text.toString())

        // "Enable" opens the exit dialog; its positive button opens the accessibility settings
        activity.primary()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.positive_button).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).nextStartedActivity.action)

        // back from the settings with the service on, the permission steps are left
        enableAccessibility()
        controller.pause().resume()
        assertEquals("Setup complete", activity.title())
        activity.primary()
        assertTrue(activity.isFinishing)
        assertTrue(prefs.getBoolean("onboarding_finished", false))
    }

    @Test
    fun exitDialogButtonsAndCancel() {
        val activity = start(Intent(app, OnboardingActivity::class.java).setAction("action_to_accessibility")).get()
        activity.primary()
        activity.primary()
        activity.primary()
        val dialog = ShadowDialog.getLatestDialog()
        // back only closes the dialog
        dialog.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)
        assertFalse(prefs.getBoolean("onboarding_finished", false))

        activity.primary()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.negative_button).performClick()
        assertTrue(activity.isFinishing)
        assertTrue(prefs.getBoolean("onboarding_finished", false))
    }

    @Test
    fun permissionScreensAreSkippedWhenTheRequirementIsMet() {
        assertEquals(listOf(SdkRequirement.ACCESSIBILITY), CouponsSdkFacade.unmetRequirements())
        enableAccessibility()
        assertTrue(CouponsSdkFacade.unmetRequirements().isEmpty())
        val activity = start().get()
        activity.primary()
        activity.primary()
        assertEquals("Setup complete", activity.title())
    }

    @Test
    fun accessibilityActionStartsAtTheExplainerAndTogglesItsText() {
        prefs.edit().putBoolean("onboarding_finished", true).commit()
        val activity = start(Intent(app, OnboardingActivity::class.java).setAction("action_to_accessibility")).get()
        assertFalse(prefs.getBoolean("onboarding_finished", true))
        assertEquals("Accessibility permission", activity.title())
        val action = activity.findViewById<TextView>(R.id.action_textView)
        val description = activity.findViewById<TextView>(R.id.description_textView)
        action.performClick()
        assertEquals("Less", action.text.toString())
        assertEquals(Integer.MAX_VALUE, description.maxLines)
        action.performClick()
        assertEquals("More information", action.text.toString())
        assertEquals(7, description.maxLines)

        // a permission step's secondary button ends onboarding
        activity.secondary()
        assertTrue(activity.isFinishing)
        assertTrue(prefs.getBoolean("onboarding_finished", false))
    }
}
