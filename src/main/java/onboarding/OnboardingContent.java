package onboarding;

/**
 * The available onboarding content types.
 */
public abstract class OnboardingContent {

    /**
     * This base class holds no fields. Each subclass defines its own equality.
     */
    public OnboardingContent() {}
}
