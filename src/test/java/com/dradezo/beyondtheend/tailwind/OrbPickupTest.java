/*
 * Tests the server side of orb pickups: the Tailwind effect and sounds given, per-player hiding
 * and respawn timing, and amplifier stacking up to its cap. It also covers a pickup between two
 * ticks, where orbs may stand, and the return of consumed orbs on three events. Each pickup is
 * seen as two entries in the player's heard list, one for each pickup sound layer. Time is
 * advanced with tick, which ticks the player's own server level.
 */
package com.dradezo.beyondtheend.tailwind;

import static org.junit.jupiter.api.Assertions.*;

import com.dradezo.beyondtheend.tailwind.client.OrbClient;
import com.dradezo.beyondtheend.tailwind.orb.OrbField;
import com.dradezo.beyondtheend.tailwind.registry.ModEffects;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.Event;

import org.junit.jupiter.api.Test;

class OrbPickupTest {

    static void tick(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) ((ServerLevel) player.f_19853_).tick();
    }

    @Test
    void flyingThroughAnOrbGivesTailwindAndSoundsAndHidesItFromThatPlayerUntilItRespawns() throws Exception {
        Host.server("[field]\ndensity = 1.0\n[pickup]\nrespawnSeconds = 2\n");
        OrbField.Orb orb = OrbField.orbInCell(0, 6, 0);
        ServerPlayer player = Host.playerAt(Level.f_46428_, orb);
        tick(player, 1);
        // The f_46428_ dimension has no orbs to take.
        assertEquals(List.of(), player.heard);

        player = Host.playerAt(Level.f_46430_, orb);
        tick(player, 1);
        MobEffectInstance tailwind = player.m_21124_(ModEffects.TAILWIND.get());
        assertEquals(0, tailwind.m_19564_());
        // The first pickup gives amplifier 0 for 15 seconds, which is 300 ticks.
        assertEquals(15 * 20, tailwind.m_19557_());
        // Each heard entry is "id volume pitch", one for each sound layer in the default config.
        assertEquals(List.of("minecraft:block.amethyst_block.chime 1.0 1.4", "minecraft:entity.firework_rocket.launch 0.6 1.3"), player.heard);
        assertTrue(OrbClient.isHidden(orb.key()));

        ServerPlayer other = new ServerPlayer((ServerLevel) player.f_19853_, player.pos);
        other.f_19861_ = true;
        tick(player, 39);
        assertEquals(2, player.heard.size());
        // The orb is hidden only from the player who took it: a second player standing at the same
        // spot takes it too.
        assertEquals(2, other.heard.size());
        tick(player, 1);
        // respawnSeconds 2 is 40 ticks. The orb taken on tick 1 comes back for this player on the
        // 40th tick after that, giving two more sounds.
        assertEquals(4, player.heard.size());
    }

    @Test
    void pickupsClimbToMaxAmplifierAndStayThere() throws Exception {
        Host.server("[field]\ndensity = 1.0\n[pickup]\nrespawnSeconds = 1\n[effect]\nmaxAmplifier = 2\n");
        ServerPlayer player = Host.playerAt(Level.f_46430_, OrbField.orbInCell(0, 6, 0));
        // With a one-second respawn, each 20 ticks brings one more pickup. The amplifier climbs 0,
        // 1, 2 and then stays at maxAmplifier 2.
        for (int level : new int[] {0, 1, 2, 2}) {
            tick(player, 20);
            assertEquals(level, player.m_21124_(ModEffects.TAILWIND.get()).m_19564_());
        }
    }

    @Test
    void aFlightThatPassesAnOrbBetweenTwoTicksStillTakesIt() throws Exception {
        Host.server("[field]\ndensity = 1.0\n");
        OrbField.Orb orb = OrbField.orbInCell(0, 6, 0);
        ServerPlayer player = Host.playerAt(Level.f_46430_, orb);
        player.f_19861_ = false;
        player.pos = player.pos.m_82520_(0, 0, -10.5);
        player.motion = new Vec3(0, 0, 6.98);
        tick(player, 2);
        assertTrue(player.pos.f_82481_ > orb.z() + 3.5);
        // Moving 6.98 blocks a tick from 10.5 blocks back, the player is never at the orb at the
        // end of a tick. The pickup is still heard, so the path between ticks is checked.
        assertEquals(2, player.heard.size());
    }

    @Test
    void orbsStandOnlyInLoadedAirInsideTheRegionAndYRange() throws Exception {
        Host.server("[field]\ndensity = 1.0\n");
        OrbField.Orb orb = OrbField.orbInCell(0, 6, 0);
        ServerLevel level = new ServerLevel(Level.f_46430_);
        // The zero-size box holds just the orb's point. The orb is found there while its block is
        // air and its chunk is loaded.
        assertEquals(List.of(orb), collect(level, orb));
        level.setBlock(new BlockPos((int) orb.x(), (int) orb.y(), (int) orb.z()), new BlockState());
        assertEquals(List.of(), collect(level, orb));
        level = new ServerLevel(Level.f_46430_);
        // Shifting block coordinates right by 4 gives the chunk that holds the orb.
        level.unloadChunk((int) orb.x() >> 4, (int) orb.z() >> 4);
        assertEquals(List.of(), collect(level, orb));

        Host.server("[field]\ndensity = 1.0\ncenterX = 1000\nradius = 500\n");
        // A region centered on x 1000 with radius 500 leaves cell (0, 6, 0) outside it, so no orb
        // is made there.
        assertNull(OrbField.orbInCell(0, 6, 0));
        Host.server("[field]\ndensity = 1.0\nminY = 120\n");
        // minY 120 is above this orb's height, so the cell gets no orb.
        assertNull(OrbField.orbInCell(0, 6, 0));
    }

    private static List<OrbField.Orb> collect(ServerLevel level, OrbField.Orb orb) {
        List<OrbField.Orb> out = new ArrayList<>();
        OrbField.collect(level, new AABB(orb.x(), orb.y(), orb.z(), orb.x(), orb.y(), orb.z()), out);
        return out;
    }

    @Test
    void aPlayersConsumedOrbsComeBackOnLogoutDimensionChangeAndServerStop() throws Exception {
        Host.server("[field]\ndensity = 1.0\n");
        ServerPlayer player = Host.playerAt(Level.f_46430_, OrbField.orbInCell(0, 6, 0));
        tick(player, 2);
        // Two ticks give only one pickup, because the default respawn is longer than one tick.
        assertEquals(2, player.heard.size());
        for (Event event : List.of(new PlayerEvent.PlayerLoggedOutEvent(player),
                new PlayerEvent.PlayerChangedDimensionEvent(player), new ServerStoppedEvent())) {
            int heard = player.heard.size();
            MinecraftForge.EVENT_BUS.post(event);
            tick(player, 1);
            // After each event, one tick is enough to take the orb again, so the event gave the
            // player's consumed orbs back.
            assertEquals(heard + 2, player.heard.size());
        }
    }
}
