/*
 * Onboarding content variant carrying a drawable id and a string id for text shown with an image;
 * as a separate final type from ImageText, an instance with matching ids still never equals an
 * ImageText.
 */
package onboarding;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Show text with an image.
 *
 * @property imageDrawableRes The [DrawableRes] image.
 * @property textRes The [StringRes] text.
 */
public final class TextImage extends OnboardingContent {

    @DrawableRes
    public final int imageDrawableRes;

    @StringRes
    public final int textRes;

    public TextImage(@DrawableRes int imageDrawableRes, @StringRes int textRes) {
        this.imageDrawableRes = imageDrawableRes;
        this.textRes = textRes;
    }

    @Override
    public String toString() {
        return "TextImage(imageDrawableRes=" + imageDrawableRes + ", textRes=" + textRes + ')';
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(imageDrawableRes);
        // Combines as 31*image + text: ids (2, 3) hash to 31*2+3 = 65.
        result = 31 * result + Integer.hashCode(textRes);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Null or any other content type fails here, before the cast can throw.
        if (!(other instanceof TextImage)) return false;
        TextImage that = (TextImage) other;
        if (this.imageDrawableRes != that.imageDrawableRes) return false;
        if (this.textRes != that.textRes) return false;
        return true;
    }
}
