// Stand-in (stubs/) for Minecraft's ServerPlayer: the sounds it hears, and its server tick, in which
// it flies along its heading, gaining its air speed each tick while off the ground.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public class ServerPlayer extends Player {
    public final List<String> heard = new ArrayList<>();
    public Vec3 motion = new Vec3(0, 0, 0);
    /** Heading in degrees, as the game's yaw: 0 is south (+z), 90 is west (-x). */
    public float yRot;

    public ServerPlayer(ServerLevel level, Vec3 pos) {
        super(level, pos);
        level.players.add(this);
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { // playNotifySound
        heard.add(sound.location() + " " + volume + " " + pitch);
    }

    public void tick() {
        f_19797_++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, LogicalSide.SERVER, this));
        effects.values().removeIf(effect -> !effect.countDown());
        if (!f_19861_) {
            double yaw = Math.toRadians(yRot);
            motion = motion.m_82549_(new Vec3(-Math.sin(yaw), 0, Math.cos(yaw)).m_82490_(f_20887_));
            pos = pos.m_82549_(motion);
        }
        f_20887_ = BASE_AIR_SPEED;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, LogicalSide.SERVER, this));
    }
}
