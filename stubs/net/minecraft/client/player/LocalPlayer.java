// Stand-in (stubs/) for Minecraft's LocalPlayer: the client's player, at its server player's position, with its effects.
package net.minecraft.client.player;

import java.util.Collection;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    public final ServerPlayer server;

    public LocalPlayer(ClientLevel level, ServerPlayer server) {
        super(level, server.pos);
        this.server = server;
    }

    @Override
    public Vec3 m_20182_() {
        // Reads the server player; the game syncs.
        return server.m_20182_();
    }

    @Override
    public Collection<MobEffectInstance> m_21220_() {
        return server.m_21220_();
    }
}
