package onboarding;

/**
 * The available onboarding content types.
 */
public abstract sealed class OnboardingContent permits ImageOnly, ImageText, TextImage, TextWithMore {

    /**
     * This base class holds no fields. Each subclass defines its own equality.
     */
    public OnboardingContent() {}
}
