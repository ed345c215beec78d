package app.indicator;

public final class Palette {
    /** The indicator's colour, then the track's. */
    public static final int[] colors = {0xFF3D7BF7, 0x33FFFFFF};
}
