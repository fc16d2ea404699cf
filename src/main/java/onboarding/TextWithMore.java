/*
 * Onboarding content variant holding only a string resource id for its text, with equality and
 * hashing based solely on that id.
 */
package onboarding;

import androidx.annotation.StringRes;

/**
 * Show text with more.
 *
 * @property textRes The [StringRes] text.
 */
public final class TextWithMore extends OnboardingContent {

    @StringRes
    public final int textRes;

    public TextWithMore(@StringRes int textRes) {
        this.textRes = textRes;
    }

    @Override
    public String toString() {
        return "TextWithMore(textRes=" + textRes + ')';
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so the hash equals the resource id.
        return Integer.hashCode(textRes);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TextWithMore)) return false;
        TextWithMore that = (TextWithMore) other;
        if (this.textRes != that.textRes) return false;
        return true;
    }
}
