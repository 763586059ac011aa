/*
 * Declares the two Forge config specs: a server spec for where orbs appear, how they are picked up
 * and what effect they give, and a client spec for how they are drawn. The static block hands each
 * holder constructor to a fresh builder through configure, which runs the constructor and returns
 * the holder together with the finished spec. Each constructor defines its keys inside named
 * sections, and each field keeps a typed handle that Settings reads with get(). Settings tells the
 * two specs apart by reference to SERVER_SPEC and CLIENT_SPEC.
 */
package com.dradezo.beyondtheend.tailwind.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Toda la configuracion del mod, agrupada. Dos specs:
 *
 *  CLIENT -> dibujado de los orbes.
 *  SERVER -> reglas del mundo: donde y con que frecuencia aparecen
 *            los orbes, que estructuras los excluyen, la recogida y
 *            el efecto.
 */
public final class TailwindConfig {

    /**
     * Settings.onConfigEvent compares against this spec by reference, and bakeServer reads its
     * values through SERVER.
     */
    public static final ForgeConfigSpec SERVER_SPEC;
    public static final Server SERVER;

    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final Client CLIENT;

    static {
        // Each spec gets its own builder, so server and client keys go into separate specs.
        Pair<Server, ForgeConfigSpec> server =
                new ForgeConfigSpec.Builder().configure(Server::new);
        SERVER = server.getLeft();
        SERVER_SPEC = server.getRight();

        Pair<Client, ForgeConfigSpec> client =
                new ForgeConfigSpec.Builder().configure(Client::new);
        CLIENT = client.getLeft();
        CLIENT_SPEC = client.getRight();
    }

    private TailwindConfig() {}

    @SuppressWarnings("java:S3776")
    public static final class Server {

        /**
         * These are raw strings. Settings turns them into resource locations and drops any that
         * fail to parse.
         */
        public final ConfigValue<List<? extends String>> dimensions;

        // -- Patron de orbes ----------------------------------------------
        public final IntValue seed;
        public final IntValue cellSize;
        public final DoubleValue density;
        /**
         * These are declared as ints, but Settings stores them as doubles.
         */
        public final IntValue centerX;
        public final IntValue centerZ;
        public final IntValue radius;
        /**
         * The two bounds are validated separately, so minY may end up above maxY. Settings puts
         * them back in order.
         */
        public final IntValue minY;
        public final IntValue maxY;
        public final ConfigValue<List<? extends String>> excludedStructures;
        public final IntValue exclusionMargin;

        // -- Recogida -----------------------------------------------------
        public final DoubleValue pickupRadius;
        public final IntValue respawnSeconds;
        /** Sonidos al recoger, uno por entrada con formato
         *  "id|volumen|tono" (volumen y tono opcionales). */
        public final ConfigValue<List<? extends String>> pickupSounds;

        // -- Efecto -------------------------------------------------------
        public final IntValue effectSeconds;
        public final DoubleValue speedMultiplier;
        public final IntValue maxAmplifier;
        public final DoubleValue bonusPerLevel;

        Server(ForgeConfigSpec.Builder b) {
            // Keys defined between push and pop are nested under the section name. Every push is
            // matched by a pop before the next section begins.
            b.push("field");
            // The element check accepts any String, so malformed ids pass here and are only
            // filtered in Settings.
            dimensions = b.comment("Dimensiones donde aparecen los orbes.")
                    .defineListAllowEmpty(List.of("dimensions"),
                            () -> List.of("minecraft:the_end"),
                            o -> o instanceof String);
            // Any int is accepted as a seed.
            seed = b.comment("Semilla del patron de orbes. Cambiarla mueve todos los orbes.")
                    .defineInRange("seed", 1337, Integer.MIN_VALUE, Integer.MAX_VALUE);
            // The allowed range is 8 to 64 blocks.
            cellSize = b.comment("Lado (en bloques) de cada celda. Cada celda contiene como maximo un orbe.")
                    .defineInRange("cellSize", 16, 8, 64);
            density = b.comment("Probabilidad de que una celda contenga un orbe (0 a 1).")
                    .defineInRange("density", 0.08, 0.0, 1.0);
            centerX = b.comment("X del centro de la region con orbes (solo si radius > 0).")
                    .defineInRange("centerX", 16, -30_000_000, 30_000_000);
            centerZ = b.comment("Z del centro de la region con orbes (solo si radius > 0).")
                    .defineInRange("centerZ", -9, -30_000_000, 30_000_000);
            radius = b.comment("Radio horizontal de la region con orbes alrededor de centerX/centerZ."
                            + " 0 = sin limite (orbes por todo el End).")
                    .defineInRange("radius", 0, 0, 100_000);
            minY = b.comment("Altura minima de los orbes.").defineInRange("minY", 40, -2048, 2048);
            maxY = b.comment("Altura maxima de los orbes.").defineInRange("maxY", 380, -2048, 2048);
            excludedStructures = b.comment("Estructuras donde no aparecen orbes (IDs del registro de estructuras).")
                    .defineListAllowEmpty(List.of("excludedStructures"),
                            () -> List.of("cataclysm:ruined_citadel"),
                            o -> o instanceof String);
            exclusionMargin = b.comment("Bloques extra alrededor de la caja de cada estructura excluida.")
                    .defineInRange("exclusionMargin", 16, 0, 128);
            b.pop();

            b.push("pickup");
            // The key "radius" here sits under the pickup section, so it does not clash with
            // field.radius.
            pickupRadius = b.comment("Bloques que se ensancha la hitbox del jugador al recoger un orbe.")
                    .defineInRange("radius", 1.5, 0.0, 8.0);
            // The lower bound of 1 keeps the tick count Settings derives (seconds times 20) at
            // least 20.
            respawnSeconds = b.comment("Segundos hasta que un orbe recogido vuelve a aparecer (por jugador).")
                    .defineInRange("respawnSeconds", 60, 1, 86400);
            // The comment takes several strings, one for each comment line in the config file.
            pickupSounds = b.comment(
                            "Sonidos al recoger un orbe, uno por entrada con formato \"id|volumen|tono\" (volumen y tono opcionales).",
                            "El id debe ser un evento de sonido registrado (vanilla o de otro mod). Lista vacia = sin sonido.",
                            "Solo lo oye el jugador que recoge el orbe.")
                    .defineListAllowEmpty(List.of("sounds"),
                            () -> List.of(
                                    "minecraft:block.amethyst_block.chime|1.0|1.4",
                                    "minecraft:entity.firework_rocket.launch|0.6|1.3"),
                            o -> o instanceof String);
            b.pop();

            b.push("effect");
            // Settings converts this to ticks: the default of 15 s becomes 300 ticks.
            effectSeconds = b.comment("Duracion del efecto Tailwind (Viento de Cola).")
                    .defineInRange("durationSeconds", 15, 1, 3600);
            speedMultiplier = b.comment("Multiplicador de la velocidad horizontal de planeo con el efecto activo.")
                    .defineInRange("speedMultiplier", 1.6, 1.0, 5.0);
            // With 0, Settings.multiplierFor(0) returns speedMultiplier unchanged.
            maxAmplifier = b.comment("Nivel maximo del efecto. 0 = no se acumula: recoger otro orbe solo renueva la duracion.")
                    .defineInRange("maxAmplifier", 0, 0, 9);
            // The largest allowed values give 5.0 + 9 * 2.0 = 23.0 in Settings.multiplierFor.
            bonusPerLevel = b.comment("Multiplicador extra por cada nivel de amplificador.")
                    .defineInRange("bonusPerLevel", 0.2, 0.0, 2.0);
            b.pop();
        }
    }

    public static final class Client {

        /**
         * Stored under render.distance. Settings widens it to double.
         */
        public final IntValue renderDistance;
        public final IntValue maxVisibleOrbs;
        public final BooleanValue sparkles;

        Client(ForgeConfigSpec.Builder b) {
            b.push("render");
            renderDistance = b.comment("Distancia (bloques) a la que se dibujan los orbes.")
                    .defineInRange("distance", 48, 16, 96);
            maxVisibleOrbs = b.comment("Maximo de orbes dibujados a la vez.")
                    .defineInRange("maxVisibleOrbs", 48, 1, 256);
            // A plain boolean with no range check.
            sparkles = b.comment("Destellos adicionales alrededor de los orbes cercanos.")
                    .define("sparkles", true);
            b.pop();
        }
    }
}
