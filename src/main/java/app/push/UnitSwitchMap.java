/*
 * Maps each Unit ordinal to a fixed case number so that a switch over Unit can use plain ints.
 */
package app.push;

public class UnitSwitchMap {
    /**
     * Sized to Unit's value count; ordinals 0 to 3 get 1 to 4, and any others stay 0.
     */
    public static final int[] $SwitchMap$app$push$Unit = new int[Unit.values().length];

    static {
        try {
            $SwitchMap$app$push$Unit[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$push$Unit[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$push$Unit[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$push$Unit[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
