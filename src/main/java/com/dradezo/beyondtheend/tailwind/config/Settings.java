/*
 * Keeps every config value in volatile static fields that are read directly, so callers never
 * query the Forge config handles themselves. onConfigEvent picks bakeServer or bakeClient by
 * comparing the event's spec with the specs in TailwindConfig, and each bake copies the current
 * values into these fields. Sets and lists are built locally and then swapped in as immutable
 * copies, so a reader sees either the old collection or the complete new one. Until the first
 * server bake, serverLoaded stays false and isDimensionEnabled answers false for every dimension.
 */
package com.dradezo.beyondtheend.tailwind.config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Cache de la configuracion en campos planos, rellenada al cargar o
 * recargar las specs de {@link TailwindConfig}.
 */
public final class Settings {

    /**
     * One parsed pickup sound: a sound id with its volume and pitch, both 1 when the entry leaves
     * them out.
     */
    public record SoundLayer(ResourceLocation id, float volume, float pitch) {}

    private Settings() {}

    /**
     * The spec is matched by reference, and any other spec is ignored.
     */
    public static void onConfigEvent(ModConfig config) {
        IConfigSpec<?> spec = config.getSpec();
        if (spec == TailwindConfig.SERVER_SPEC) {
            bakeServer();
        } else if (spec == TailwindConfig.CLIENT_SPEC) {
            bakeClient();
        }
    }

    /**
     * Set to true only at the end of bakeServer and never reset here.
     */
    public static volatile boolean serverLoaded = false;

    // -- Orbes / spawn -------------------------------------------------
    public static volatile Set<ResourceLocation> dimensions =
            Set.of(new ResourceLocation("minecraft", "the_end"));
    /**
     * These starting values equal the defaults declared in TailwindConfig, so code that reads them
     * before a bake sees the same numbers.
     */
    public static volatile int seed = 1337;
    public static volatile int cellSize = 16;
    public static volatile double density = 0.08;
    public static volatile double centerX = 16, centerZ = -9, radius = 0;
    public static volatile double minY = 40, maxY = 380;
    public static volatile Set<ResourceLocation> excludedStructures =
            Set.of(new ResourceLocation("cataclysm", "ruined_citadel"));
    public static volatile int exclusionMargin = 16;

    // -- Recogida ------------------------------------------------------
    public static volatile double pickupRadius = 1.5;
    /**
     * Ticks at 20 per second: 60 s gives 1200 ticks.
     */
    public static volatile int respawnTicks = 60 * 20;
    public static volatile List<SoundLayer> pickupSounds = List.of(
            new SoundLayer(new ResourceLocation("minecraft", "block.amethyst_block.chime"), 1.0f, 1.4f),
            new SoundLayer(new ResourceLocation("minecraft", "entity.firework_rocket.launch"), 0.6f, 1.3f)
    );

    // -- Efecto --------------------------------------------------------
    public static volatile int effectTicks = 15 * 20;
    public static volatile double speedMultiplier = 1.6;
    public static volatile int maxAmplifier = 0;
    public static volatile double bonusPerLevel = 0.2;

    // -- Cliente -------------------------------------------------------
    public static volatile double renderDistance = 48;
    public static volatile int maxVisibleOrbs = 48;
    public static volatile boolean sparkles = true;

    /**
     * Before the first server bake this returns false, even for the default the_end.
     */
    public static boolean isDimensionEnabled(ResourceLocation dimension) {
        return serverLoaded && dimensions.contains(dimension);
    }

    /** Multiplicador de planeo efectivo para un amplificador dado. */
    public static double multiplierFor(int amplifier) {
        // Example: with a multiplier of 1.6, a bonus of 0.2 and an amplifier of 2, the result is
        // 1.6 + 2 * 0.2 = 2.0. A negative amplifier counts as 0, and maxAmplifier is not applied
        // here.
        return speedMultiplier + Math.max(0, amplifier) * bonusPerLevel;
    }

    @SuppressWarnings({"java:S3776", "java:S1192"})
    private static void bakeServer() {
        TailwindConfig.Server c = TailwindConfig.SERVER;

        // Entries for which m_135820_ returns null are dropped, and duplicates collapse in the
        // set.
        Set<ResourceLocation> dims = new HashSet<>();
        for (String s : c.dimensions.get()) {
            ResourceLocation rl = ResourceLocation.m_135820_(s);
            if (rl != null) dims.add(rl);
        }
        dimensions = Set.copyOf(dims);

        Set<ResourceLocation> structures = new HashSet<>();
        for (String s : c.excludedStructures.get()) {
            ResourceLocation rl = ResourceLocation.m_135820_(s);
            if (rl != null) structures.add(rl);
        }
        excludedStructures = Set.copyOf(structures);
        exclusionMargin = c.exclusionMargin.get();

        seed = c.seed.get();
        cellSize = c.cellSize.get();
        density = c.density.get();
        centerX = c.centerX.get();
        centerZ = c.centerZ.get();
        radius = c.radius.get();
        // The two bounds are reordered if the config has them reversed: minY 300 and maxY 100
        // become 100 and 300.
        minY = Math.min(c.minY.get(), c.maxY.get());
        maxY = Math.max(c.minY.get(), c.maxY.get());

        pickupRadius = c.pickupRadius.get();
        // The config allows at most 86400 s, which is 1,728,000 ticks and fits in an int.
        respawnTicks = c.respawnSeconds.get() * 20;

        // Sounds keep their config order, and duplicate entries are kept.
        List<SoundLayer> sounds = new ArrayList<>();
        for (String s : c.pickupSounds.get()) {
            SoundLayer layer = parseSound(s);
            if (layer != null) sounds.add(layer);
        }
        pickupSounds = List.copyOf(sounds);

        effectTicks = c.effectSeconds.get() * 20;
        speedMultiplier = c.speedMultiplier.get();
        maxAmplifier = c.maxAmplifier.get();
        bonusPerLevel = c.bonusPerLevel.get();
        // This flag is set last, after every other server field holds its new value.
        serverLoaded = true;
    }

    /** "id|volumen|tono" (volumen y tono opcionales, por defecto 1). */
    private static SoundLayer parseSound(String entry) {
        // The pipe is escaped because split takes a regex. "id|0.6" gives volume 0.6 and pitch 1,
        // and parts after the third are ignored.
        String[] parts = entry.split("\\|");
        ResourceLocation id = ResourceLocation.m_135820_(parts[0].trim());
        if (id == null) return null;
        float volume = parts.length > 1 ? parseFloat(parts[1], 1.0f) : 1.0f;
        float pitch = parts.length > 2 ? parseFloat(parts[2], 1.0f) : 1.0f;
        return new SoundLayer(id, volume, pitch);
    }

    /**
     * Returns the fallback for text that is not a number instead of throwing.
     */
    private static float parseFloat(String s, float fallback) {
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    /**
     * The int renderDistance is widened to double.
     */
    private static void bakeClient() {
        TailwindConfig.Client c = TailwindConfig.CLIENT;
        renderDistance = c.renderDistance.get();
        maxVisibleOrbs = c.maxVisibleOrbs.get();
        sparkles = c.sparkles.get();
    }
}
