package helper;

/**
 * StringBuilder shortcuts.
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /**
     * A builder starting with the given text.
     */
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
