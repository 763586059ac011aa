package com.dradezo.beyondtheend.tailwind.orb;

import com.dradezo.beyondtheend.tailwind.config.Settings;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Deterministic wind field. The world is divided into cubes of {@code cellSize} blocks; each cell can
 * host at most one orb at a position derived purely from the cell coordinates and the seed. Nothing
 * is stored — any orb inside a query region can be regenerated at will.
 */
public final class OrbField {

    public record Orb(long key, double x, double y, double z) {}

    private OrbField() {}

    private static final long GOLDEN = 0x9E3779B97F4A7C15L;
    private static final double INV_2_53 = 1.0 / 9007199254740992.0;

    /** Upper bound on cells examined by one {@link #collect} call. */
    private static final long MAX_CELLS_PER_QUERY = 40_000L;

    private static long mix(long z) {
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    /** Maps a hash to a [0, 1) double with 53 bits of precision. */
    private static double unit(long hash) {
        return (hash >>> 11) * INV_2_53;
    }

    /** The orb owned by a cell, or {@code null} if the cell is empty or the orb lies outside the region. */
    @Nullable
    public static Orb orbInCell(int cx, int cy, int cz) {
        long key = BlockPos.m_121882_(cx, cy, cz);

        long h = mix(mix(key) ^ Settings.seed);
        if (unit(h) >= Settings.density) {
            return null;
        }

        // Keep the orb away from the cell borders.
        long hx = mix(h + GOLDEN);
        long hy = mix(hx + GOLDEN);
        long hz = mix(hy + GOLDEN);
        int s = Settings.cellSize;
        double ox = (cx + 0.15 + 0.7 * unit(hx)) * s;
        double oy = (cy + 0.15 + 0.7 * unit(hy)) * s;
        double oz = (cz + 0.15 + 0.7 * unit(hz)) * s;

        if (!isInsideRegion(ox, oy, oz)) {
            return null;
        }
        return new Orb(key, ox, oy, oz);
    }

    public static boolean isInsideRegion(double x, double y, double z) {
        if (y < Settings.minY || y > Settings.maxY) {
            return false;
        }
        double radius = Settings.radius;
        if (radius <= 0.0) {
            return true;
        }
        double dx = x - Settings.centerX;
        double dz = z - Settings.centerZ;
        return dx * dx + dz * dz <= radius * radius;
    }

    /** Appends all orbs whose cell intersects {@code box}, skipping orbs in unloaded or non-air blocks. */
    public static void collect(Level level, AABB box, List<Orb> out) {
        int s = Settings.cellSize;
        int x0 = Mth.m_14107_(box.f_82288_ / s), x1 = Mth.m_14107_(box.f_82291_ / s);
        int y0 = Mth.m_14107_(box.f_82289_ / s), y1 = Mth.m_14107_(box.f_82292_ / s);
        int z0 = Mth.m_14107_(box.f_82290_ / s), z1 = Mth.m_14107_(box.f_82293_ / s);

        long cells = (long) (x1 - x0 + 1) * (y1 - y0 + 1) * (z1 - z0 + 1);
        if (cells > MAX_CELLS_PER_QUERY) {
            return;
        }

        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        for (int cx = x0; cx <= x1; cx++) {
            for (int cy = y0; cy <= y1; cy++) {
                for (int cz = z0; cz <= z1; cz++) {
                    Orb orb = orbInCell(cx, cy, cz);
                    if (orb == null) {
                        continue;
                    }
                    mutable.m_122178_(Mth.m_14107_(orb.x()), Mth.m_14107_(orb.y()), Mth.m_14107_(orb.z()));
                    if (level.m_46805_(mutable) && level.m_8055_(mutable).m_60795_()) {
                        out.add(orb);
                    }
                }
            }
        }
    }
}
