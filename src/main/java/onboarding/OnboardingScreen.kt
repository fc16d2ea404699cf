/*
 * Six onboarding screens whose step values run 0 to 5, matching their declaration order.
 */
package onboarding

/**
 * The onboarding screens in the order they are shown; step is the position in that order.
 */
enum class OnboardingScreen(val step: Int) {
    GET_STARTED_1(0),
    GET_STARTED_2(1),
    ACCESSIBILITY_PERMISSION_EXPLAINER(2),
    ACCESSIBILITY_PERMISSION_STEP_1(3),
    ACCESSIBILITY_PERMISSION_STEP_2(4),
    SETUP_DONE(5),
}
