package app.quabeza.sdk.external;

/**
 * Utility methods for combining hash values.
 */
public abstract class HashUtils {

    /**
     * Adds an offset to the string's hash code and multiplies the sum.
     *
     * @param source string whose hash code is used
     * @param offset value added to the hash code
     * @param multiplier combination factor
     * @return combined hash code
     */
    public static int combineHash(String source, int offset, int multiplier) {

        // Int arithmetic wraps silently on overflow. Example: "ab" hashes to 3105, so (3105 + 1) *
        // 31 = 96286. A null source throws NullPointerException.
        return (source.hashCode() + offset) * multiplier;

    }

}
