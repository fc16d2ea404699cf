/*
 * Onboarding content variant pairing a drawable resource id with a string resource id for text
 * shown under the image; equality, hashing and printing all use both ids.
 */
package onboarding;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Show text under an image.
 *
 * @property imageDrawableRes The [DrawableRes] image.
 * @property textRes The [StringRes] text.
 */
public final class ImageText extends OnboardingContent {

    @DrawableRes
    public final int imageDrawableRes;

    @StringRes
    public final int textRes;

    public ImageText(@DrawableRes int imageDrawableRes, @StringRes int textRes) {
        this.imageDrawableRes = imageDrawableRes;
        this.textRes = textRes;
    }

    @Override
    public String toString() {
        return "ImageText(imageDrawableRes=" + imageDrawableRes + ", textRes=" + textRes + ')';
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(imageDrawableRes);
        // Standard 31-multiplier combine: ids (1, 2) give 31*1+2 = 33, while (2, 1) give 63, so
        // swapping the ids changes the hash.
        result = 31 * result + Integer.hashCode(textRes);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof check rejects null and every other content type, including a TextImage
        // holding the same ids.
        if (!(other instanceof ImageText)) return false;
        ImageText that = (ImageText) other;
        if (this.imageDrawableRes != that.imageDrawableRes) return false;
        if (this.textRes != that.textRes) return false;
        return true;
    }
}
