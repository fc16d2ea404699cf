/*
 * Holds the content and resource ids for one onboarding screen; the secondary button's color and
 * background are optional.
 */
package onboarding

import app.quabeza.sdk.R

data class OnboardingScreenData @JvmOverloads constructor(
    val content: OnboardingContent,
    val titleRes: Int?,
    val mainButtonTitleRes: Int,
    val secondaryButtonTitleRes: Int?,
    val secondaryButtonTextColorRes: Int? = null,
    val secondaryButtonDrawableRes: Int = R.drawable.transparent_bg
)
