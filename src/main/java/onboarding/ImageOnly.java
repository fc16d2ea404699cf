/*
 * Onboarding content variant holding a single drawable resource id, with value semantics: two
 * instances are equal and hash alike exactly when their ids match.
 */
package onboarding;

import androidx.annotation.DrawableRes;

/**
 * Show an image only.
 *
 * @property imageDrawableRes The [DrawableRes] image.
 */
public final class ImageOnly extends OnboardingContent {

    @DrawableRes
    public final int imageDrawableRes;

    public ImageOnly(@DrawableRes int imageDrawableRes) {
        this.imageDrawableRes = imageDrawableRes;
    }

    @Override
    public String toString() {
        // The printed label is Image, not the class name, so log output reads like
        // Image(imageDrawableRes=…) and does not identify this variant by its type name.
        return "Image(imageDrawableRes=" + imageDrawableRes + ')';
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(imageDrawableRes);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ImageOnly)) return false;
        ImageOnly that = (ImageOnly) other;
        if (this.imageDrawableRes != that.imageDrawableRes) return false;
        return true;
    }
}
