/*
 * Tests that an orb inside an excluded structure's margin is never taken and is hidden on the
 * client. A structure is registered under the citadel id in the level's registry and placed in
 * chunk 0. After that, level ticks are expected to send an OrbExclusionsMessage and withhold the
 * pickup. The test expects this id to be excluded under the default server config, since only
 * density is set.
 */
package com.dradezo.beyondtheend.tailwind;

import static org.junit.jupiter.api.Assertions.*;

import com.dradezo.beyondtheend.tailwind.client.OrbClient;
import com.dradezo.beyondtheend.tailwind.network.OrbExclusionsMessage;
import com.dradezo.beyondtheend.tailwind.orb.OrbField;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkRegistry;

import org.junit.jupiter.api.Test;

class OrbExclusionTest {

    @Test
    void anOrbNearAnExcludedStructureIsNeverTakenAndTheClientHidesIt() throws Exception {
        Host.server("[field]\ndensity = 1.0\n");
        // The orb stands in chunk 1; the citadel's box stays in chunk 0 and reaches the orb only through its margin.
        OrbField.Orb near = OrbField.orbInCell(1, 6, 0);
        OrbField.Orb far = OrbField.orbInCell(10, 6, 0);
        ServerPlayer player = Host.playerAt(Level.f_46430_, near);
        ServerLevel level = (ServerLevel) player.f_19853_;
        Structure citadel = new Structure();
        // The structure is registered under the citadel id so that it can be looked up by id when
        // structures are checked against the exclusion list.
        level.m_5962_().m_175515_(Registry.f_235725_).register(new ResourceLocation("cataclysm", "ruined_citadel"), citadel);
        level.m_215010_().place(citadel, new BoundingBox(0, 90, 0, 15, 120, 15));
        List<Object> received = NetworkRegistry.CHANNELS.get(new ResourceLocation("bte_tailwind", "main")).received;
        // The channel records every message sent, so it is cleared to count only this test's
        // messages.
        received.clear();

        for (int i = 0; i < 41; i++) level.tick();
        assertEquals(List.of(), player.heard);
        assertTrue(OrbClient.isHidden(near.key()));
        // After 41 ticks the player has taken nothing, the near orb is hidden, and exactly one
        // exclusions message has gone out.
        assertEquals(1, received.stream().filter(OrbExclusionsMessage.class::isInstance).count());

        player.pos = new Vec3(far.x(), far.y() - 1, far.z());
        for (int i = 0; i < 20; i++) level.tick();
        assertEquals(2, player.heard.size());
        assertFalse(OrbClient.isHidden(near.key()));
        // At the far orb the player takes it, with two sounds heard. A second exclusions message
        // no longer lists the near orb, so the client stops hiding it.
        assertEquals(2, received.stream().filter(OrbExclusionsMessage.class::isInstance).count());
    }
}
