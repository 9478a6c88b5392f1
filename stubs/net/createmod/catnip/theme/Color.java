// Stand-in for Catnip's Color: a packed ARGB colour.
package net.createmod.catnip.theme;

public class Color {
    public static final Color WHITE = new Color(0xFFFFFFFF);

    private final int argb;

    public Color(int argb) {
        this.argb = argb;
    }

    public int getRGB() {
        return argb;
    }
}
