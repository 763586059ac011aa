// Stand-in (stubs/) for Minecraft's client: its level, player, pause state, font and particle engine,
// joining and leaving a world, and the client tick.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel f_91073_; // level
    public LocalPlayer f_91074_; // player
    public final Font f_91062_ = new Font(); // font
    public final ParticleEngine f_91061_ = new ParticleEngine(); // particleEngine
    public boolean paused;

    public static Minecraft m_91087_() { // getInstance
        return INSTANCE;
    }

    public boolean m_91104_() { // isPaused
        return paused;
    }

    /** Joins the server player's world as its client. */
    public void join(ServerPlayer player) {
        f_91073_ = new ClientLevel(player.f_19853_);
        f_91074_ = new LocalPlayer(f_91073_, player);
    }

    public void logout() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        f_91073_ = null;
        f_91074_ = null;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (!paused) {
            f_91061_.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
