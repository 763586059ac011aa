// Stand-in (stubs/) for Minecraft's Mth.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static int m_14107_(double value) { // floor
        return (int) Math.floor(value);
    }
}
