// Stand-in (stubs/) for Minecraft's BlockState: air, or any block that the host makes.
package net.minecraft.world.level.block.state;

public class BlockState {
    public static final BlockState AIR = new BlockState();

    public boolean m_60795_() { // isAir
        return this == AIR;
    }
}
