package helper;

/**
 * StringBuilder shortcuts.
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /**
     * The two texts joined.
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * base + (end - start) * fraction: with base = start, the value that fraction of the way from start to end.
     */
    public static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    /**
     * A builder starting with the given text.
     */
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    /**
     * A builder starting with the given text.
     */
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /**
     * A builder starting with the given text.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
