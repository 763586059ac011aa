// Stand-in (stubs/) for Minecraft's Level: a dimension whose blocks are air unless the host sets one,
// and whose chunks are loaded unless the host unloads them.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "overworld")); // OVERWORLD
    public static final ResourceKey<Level> f_46430_ = new ResourceKey<>(new ResourceLocation("minecraft", "the_end")); // END

    public final RandomSource f_46441_ = new RandomSource(); // random
    private final ResourceKey<Level> dimension;
    private final Map<Long, BlockState> blocks;
    private final Set<Long> unloadedChunks;
    protected long gameTime;

    public Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
        this.blocks = new HashMap<>();
        this.unloadedChunks = new HashSet<>();
    }

    /** A level that shows the blocks and chunks of another, as the client shows the server's. */
    protected Level(Level shown) {
        this.dimension = shown.dimension;
        this.blocks = shown.blocks;
        this.unloadedChunks = shown.unloadedChunks;
    }

    public ResourceKey<Level> m_46472_() { // dimension
        return dimension;
    }

    public long m_46467_() { // getGameTime
        return gameTime;
    }

    public boolean m_7232_(int chunkX, int chunkZ) { // hasChunk
        return !unloadedChunks.contains(ChunkPos.m_45589_(chunkX, chunkZ));
    }

    public boolean m_46805_(BlockPos pos) { // isLoaded
        return m_7232_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    public BlockState m_8055_(BlockPos pos) { // getBlockState
        return blocks.getOrDefault(pos.m_121878_(), BlockState.AIR);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos.m_121878_(), state);
    }

    public void unloadChunk(int chunkX, int chunkZ) {
        unloadedChunks.add(ChunkPos.m_45589_(chunkX, chunkZ));
    }
}
