/*
 * Works out which orbs lie inside the footprints of configured structures, so that they can be
 * suppressed. findExcluded looks up the ids in Settings.excludedStructures in the level's
 * structure registry. For each orb it then scans every chunk that its margin-expanded position
 * reaches. In each chunk it gathers the matching structure boxes, widened by
 * Settings.exclusionMargin, and caches them per chunk for the length of the call. An orb counts as
 * excluded on the first box that contains its floored block position, and isExcluded wraps this
 * check for a single orb.
 */
package com.dradezo.beyondtheend.tailwind.orb;

import com.dradezo.beyondtheend.tailwind.config.Settings;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public final class OrbExclusion {

    private OrbExclusion() {}

    /**
     * Whether the given orb is suppressed. Resolves the structure config each call.
     */
    public static boolean isExcluded(ServerLevel level, OrbField.Orb orb) {
        return !findExcluded(level, List.of(orb)).isEmpty();
    }

    /**
     * Returns the keys of the orbs among {@code orbs} that fall inside an excluded structure footprint.
     * Resolves the configured structures once and caches the margin-inflated structure boxes per chunk
     * while testing the orbs.
     */
    public static LongOpenHashSet findExcluded(ServerLevel level, List<OrbField.Orb> orbs) {
        LongOpenHashSet excluded = new LongOpenHashSet();
        // With no orbs or no resolvable structures, it returns an empty set without touching the
        // registry or any chunks.
        if (orbs.isEmpty()) {
            return excluded;
        }
        Set<Structure> targets = resolveTargets(level);
        if (targets.isEmpty()) {
            return excluded;
        }
        int margin = Settings.exclusionMargin;
        // Keyed by packed chunk position and shared across all orbs in this call, so nearby orbs
        // reuse the same structure lookups.
        Map<Long, List<BoundingBox>> chunkCache = new HashMap<>();
        orbs:
        for (OrbField.Orb orb : orbs) {
            int x = Mth.m_14107_(orb.x());
            int y = Mth.m_14107_(orb.y());
            int z = Mth.m_14107_(orb.z());
            BlockPos pos = new BlockPos(x, y, z);
            // A margin-inflated structure box can reach into neighbouring chunks, so scan the chunk span
            // of the margin-expanded orb position rather than just the orb's own chunk.
            int minChunkX = Math.floorDiv(x - margin, 16);
            // floorDiv rounds toward negative infinity, so negative coordinates map to the right
            // chunk. For example, x = 5 with margin 20 gives floorDiv(-15, 16) = -1 and
            // floorDiv(25, 16) = 1, so chunk columns -1 through 1 are scanned.
            int maxChunkX = Math.floorDiv(x + margin, 16);
            int minChunkZ = Math.floorDiv(z - margin, 16);
            int maxChunkZ = Math.floorDiv(z + margin, 16);
            for (int cx = minChunkX; cx <= maxChunkX; cx++) {
                for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {
                    // Copies the loop counters into locals, because the lambda below can only
                    // capture effectively final variables.
                    int chunkX = cx;
                    int chunkZ = cz;
                    List<BoundingBox> boxes =
                            chunkCache.computeIfAbsent(ChunkPos.m_45589_(chunkX, chunkZ),
                                    k -> boxesInChunk(level, targets, chunkX, chunkZ, margin));
                    for (BoundingBox box : boxes) {
                        if (box.m_71051_(pos)) {
                            excluded.add(orb.key());
                            // One containing box is enough, so the labelled continue skips the
                            // orb's remaining boxes and chunks.
                            continue orbs;
                        }
                    }
                }
            }
        }
        return excluded;
    }

    private static Set<Structure> resolveTargets(ServerLevel level) {
        Set<ResourceLocation> ids = Settings.excludedStructures;
        if (ids.isEmpty()) {
            return Set.of();
        }
        Registry<Structure> registry = level.m_5962_().m_175515_(Registry.f_235725_);
        Set<Structure> targets = new HashSet<>();
        for (ResourceLocation id : ids) {
            // Ids with no registry entry are skipped, so a typo in the config silently excludes
            // nothing.
            Structure structure = registry.m_7745_(id);
            if (structure != null) {
                targets.add(structure);
            }
        }
        return targets;
    }

    private static List<BoundingBox> boxesInChunk(ServerLevel level, Set<Structure> targets,
                                                  int chunkX, int chunkZ, int margin) {
        List<BoundingBox> boxes = new ArrayList<>(2);
        // If this chunk check fails, the empty list is still cached, and the chunk is not queried
        // again during the call.
        if (!level.m_7232_(chunkX, chunkZ)) {
            return boxes;
        }
        List<StructureStart> starts = level.m_215010_()
                .m_220477_(new ChunkPos(chunkX, chunkZ), targets::contains);
        for (StructureStart start : starts) {
            // Starts that fail this check add no box.
            if (start.m_73603_()) {
                // Widens the structure's box by the margin before the containment test, so orbs
                // just outside the structure are excluded as well.
                boxes.add(start.m_73601_().m_191961_(margin));
            }
        }
        return boxes;
    }
}
