package util;

public class IntArrayFactory {

    /**
     * A new zero-filled array of the given size.
     */
    public static int[] create(int size) {
        return new int[size];
    }
}
