package com.dradezo.beyondtheend.tailwind;

import com.dradezo.beyondtheend.tailwind.orb.OrbField;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;

/** Loads the mod once, on the client side, with a client config of its own; each test writes the server config it needs. */
final class Host {
    static final Minecraft CLIENT = Minecraft.m_91087_();
    /**
     * Null until the first call, after which it holds the temp folder for the whole run.
     */
    private static Path config;

    private Host() {}

    static synchronized void server(String toml) throws Exception {
        // The mod loads only once per run; later calls just rewrite the server file.
        if (config == null) {
            config = Files.createTempDirectory("bte_tailwind");
            Files.writeString(config.resolve("bte_tailwind-client.toml"), "[render]\ndistance = 32\nmaxVisibleOrbs = 4\n");
            ModLoader.load(Dist.CLIENT, config);
            ModLoader.loadConfigs(ModConfig.Type.SERVER, false);
        }
        // The whole file is replaced, so any key a test leaves out goes back to its default.
        Files.writeString(config.resolve("bte_tailwind-server.toml"), toml);
        ModLoader.loadConfigs(ModConfig.Type.SERVER, true);
    }

    /** A standing player in a new level, its chest at the orb, whose client this process is, newly joined. */
    static ServerPlayer playerAt(ResourceKey<Level> dimension, OrbField.Orb orb) {
        // Feet one block below the orb put the chest at the orb's height.
        ServerPlayer player = new ServerPlayer(new ServerLevel(dimension), new Vec3(orb.x(), orb.y() - 1, orb.z()));
        player.f_19861_ = true;
        // Logging out first clears the client's state from the previous player, such as hidden
        // orbs.
        CLIENT.logout();
        CLIENT.join(player);
        return player;
    }
}
