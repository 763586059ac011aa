/*
 * Tests the client side of the orbs: which orbs get an ambient wisp particle, how often wisps are
 * respawned, and the burst that replaces a consumed orb's wisp. It also checks that the client's
 * hidden set is cleared on logout and how an ambient wisp fades over its life. A wisp with zero
 * velocity is ambient and a moving one is a burst, and wisps tells them apart. Each test moves a
 * player through Host.playerAt and then steps the stub client with clientTicks.
 */
package com.dradezo.beyondtheend.tailwind;

import static org.junit.jupiter.api.Assertions.*;

import com.dradezo.beyondtheend.tailwind.client.OrbClient;
import com.dradezo.beyondtheend.tailwind.client.WindOrbParticle;
import com.dradezo.beyondtheend.tailwind.orb.OrbField;
import com.dradezo.beyondtheend.tailwind.registry.ModParticles;

import java.util.List;

import net.minecraft.client.particle.Particle;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class OrbDisplayTest {

    private static List<Particle> wisps(boolean burst) {
        // Ambient wisps stand still, while burst wisps have a velocity, so any nonzero velocity
        // component marks a burst.
        return Host.CLIENT.f_91061_.particles.stream()
                .filter(p -> p instanceof WindOrbParticle && (p.f_107215_ != 0 || p.f_107216_ != 0 || p.f_107217_ != 0) == burst).toList();
    }

    private static void clientTicks(int ticks) {
        for (int i = 0; i < ticks; i++) Host.CLIENT.tick();
    }

    @Test
    void eachNearestVisibleOrbGetsOneWispWithinRenderDistanceRespawnedEvery34Ticks() throws Exception {
        Host.server("[field]\ndensity = 1.0\n");
        Host.CLIENT.f_91061_.particles.clear();
        Host.playerAt(Level.f_46428_, OrbField.orbInCell(0, 6, 0));
        clientTicks(1);
        // The f_46428_ dimension shows no wisps at all.
        assertEquals(List.of(), wisps(false));

        Host.playerAt(Level.f_46430_, OrbField.orbInCell(0, 6, 0));
        Host.CLIENT.paused = true;
        clientTicks(1);
        // While the client is paused no wisp is spawned, even though client tick events still
        // fire.
        assertEquals(List.of(), wisps(false));
        Host.CLIENT.paused = false;
        clientTicks(1);
        // Four is maxVisibleOrbs from Host's client config: the nearest four orbs get one wisp
        // each.
        assertEquals(4, wisps(false).size());
        clientTicks(33);
        assertEquals(4, wisps(false).size());
        clientTicks(1);
        // A second batch appears 34 ticks after the first. The first batch is still alive, since
        // an ambient wisp lasts past 39 ticks, so both are counted.
        assertEquals(8, wisps(false).size());

        // An orb 35 blocks away, inside the box that the client scans but beyond the render distance.
        Host.server("[field]\ndensity = 1.0\ncellSize = 64\n");
        OrbField.Orb far = OrbField.orbInCell(0, 1, 0);
        // The offset of 25 and 25 puts the orb about 35.4 blocks away (the square root of 625 +
        // 625), beyond the 32 of the render distance. The local player reads its position from the
        // server player, so changing pos moves the client too.
        Host.playerAt(Level.f_46430_, far).pos = new Vec3(far.x() - 25, far.y(), far.z() - 25);
        clientTicks(1);
        assertTrue(wisps(false).stream().noneMatch(p -> p.f_107212_ == far.x() && p.f_107214_ == far.z()));
    }

    @Test
    void aConsumedOrbsWispGoesAtOnceAndABurstStreamsAwayUntilLogout() throws Exception {
        Host.server("[field]\ndensity = 1.0\n");
        OrbField.Orb orb = OrbField.orbInCell(0, 6, 0);
        ServerPlayer player = Host.playerAt(Level.f_46430_, orb);
        clientTicks(1);
        Vec3 at = new Vec3(orb.x(), orb.y(), orb.z());
        // A squared distance under 0.01 means the wisp lies within 0.1 block of the orb's center.
        Particle wisp = wisps(false).stream()
                .filter(p -> at.m_82557_(new Vec3(p.f_107212_, p.f_107213_, p.f_107214_)) < 0.01).findFirst().orElseThrow();

        ((ServerLevel) player.f_19853_).tick();
        // One server tick lets the standing player take the orb, and the next client tick shows
        // the result.
        clientTicks(1);
        assertFalse(wisp.m_107276_());
        assertEquals(20, wisps(true).size());
        for (Particle burst : wisps(true)) {
            Vec3 moved = new Vec3(burst.f_107212_, burst.f_107213_, burst.f_107214_).m_82546_(at);
            Vec3 velocity = new Vec3(burst.f_107215_, burst.f_107216_, burst.f_107217_);
            // Each burst wisp's offset from the orb points the same way as its velocity, so bursts
            // stream straight outward from the orb's center.
            assertTrue(moved.m_82541_().m_82557_(velocity.m_82541_()) < 1.0e-6);
        }
        clientTicks(18);
        // No burst wisp is left 18 client ticks later.
        assertEquals(List.of(), wisps(true));

        assertTrue(OrbClient.isHidden(orb.key()));
        Host.CLIENT.logout();
        // Logging out empties the client's set of hidden orbs.
        assertFalse(OrbClient.isHidden(orb.key()));
    }

    @Test
    void anAmbientWispFadesInAndOutOverItsLife() throws Exception {
        Host.server("");
        // Zero velocity makes this an ambient wisp.
        Particle wisp = Host.CLIENT.f_91061_.m_107370_(ModParticles.WIND_ORB.get(), 0, 100, 0, 0, 0, 0);
        float[] alpha = new float[WindOrbParticle.AMBIENT_LIFETIME + 1];
        for (int age = 1; age <= WindOrbParticle.AMBIENT_LIFETIME; age++) {
            wisp.m_5989_();
            alpha[age] = wisp.f_107230_;
        }
        assertTrue(alpha[1] < 0.2f);
        assertEquals(0.95f, alpha[6], 1.0e-6);
        assertEquals(0.95f, alpha[34], 1.0e-6);
        // The alpha rises from under 0.2 to a plateau of 0.95 by age 6, holds through age 34, and
        // falls below 0.2 by age 39.
        assertTrue(alpha[39] < 0.2f);
        assertTrue(wisp.m_107276_());
        wisp.m_5989_();
        // The wisp is still alive after AMBIENT_LIFETIME ticks and is removed on the tick after
        // that.
        assertFalse(wisp.m_107276_());
    }
}
