// Stand-in (stubs/) for Minecraft's BlockPos: a block position, packed into a long as the game does.
package net.minecraft.core;

public class BlockPos {
    protected int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() { // getX
        return x;
    }

    public int m_123342_() { // getY
        return y;
    }

    public int m_123343_() { // getZ
        return z;
    }

    public long m_121878_() { // asLong
        return m_121882_(x, y, z);
    }

    /** asLong: 26 bits of x, 26 of z, 12 of y. */
    public static long m_121882_(int x, int y, int z) {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    /** of: the position that m_121882_ packed. */
    public static BlockPos m_122022_(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos m_122178_(int x, int y, int z) { // set
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}
