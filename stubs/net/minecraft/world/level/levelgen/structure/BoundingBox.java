// Stand-in (stubs/) for Minecraft's BoundingBox: a box of blocks, both corners inside.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;

public class BoundingBox {
    public final int minX, minY, minZ, maxX, maxY, maxZ;

    /**
     * Unlike Minecraft, which reorders inverted corners and logs an error, this stub keeps the
     * bounds as given.
     */
    public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public boolean m_71051_(BlockPos pos) { // isInside
        return pos.m_123341_() >= minX && pos.m_123341_() <= maxX && pos.m_123342_() >= minY
                && pos.m_123342_() <= maxY && pos.m_123343_() >= minZ && pos.m_123343_() <= maxZ;
    }

    public BoundingBox m_191961_(int d) { // inflatedBy
        return new BoundingBox(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d);
    }
}
