/*
 * Checks what loading the mod sets up: the Tailwind effect, the wind orb particle type and its
 * client provider, the network channel, and the render settings from Host's client toml. It then
 * checks how a server toml is baked into Settings. Each call to Host.server rewrites the server
 * config and reloads it, so the values seen afterwards come only from the latest toml and the
 * defaults.
 */
package com.dradezo.beyondtheend.tailwind;

import static org.junit.jupiter.api.Assertions.*;

import com.dradezo.beyondtheend.tailwind.client.WindOrbParticle;
import com.dradezo.beyondtheend.tailwind.config.Settings;
import com.dradezo.beyondtheend.tailwind.effect.TailwindEffect;
import com.dradezo.beyondtheend.tailwind.registry.ModParticles;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModLoadingTest {

    @Test
    void loadingRegistersTheEffectParticleChannelSubscribersAndClientConfig() throws Exception {
        Host.server("");
        assertInstanceOf(TailwindEffect.class, ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("bte_tailwind", "tailwind")));
        assertSame(ModParticles.WIND_ORB.get(), ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("bte_tailwind", "wind_orb")));
        assertNotNull(NetworkRegistry.CHANNELS.get(new ResourceLocation("bte_tailwind", "main")));
        // The client-only MOD bus subscriber registered the wind orb's particle provider.
        assertInstanceOf(WindOrbParticle.class, Host.CLIENT.f_91061_.m_107370_(ModParticles.WIND_ORB.get(), 0, 0, 0, 0, 0, 0));
        // 32 and 4 come from the client toml that Host writes on first load.
        assertEquals(32, Settings.renderDistance);
        assertEquals(4, Settings.maxVisibleOrbs);
    }

    @Test
    void serverTomlIsBakedIntoSettingsAndReloadingChangesIt() throws Exception {
        Host.server("""
                [field]
                minY = 200
                maxY = 50
                density = 1.5
                excludedStructures = ["cataclysm:ruined_citadel", "Not An Id"]
                [pickup]
                respawnSeconds = 5
                sounds = ["minecraft:block.amethyst_block.chime|loud|0.5", "minecraft:entity.player.levelup"]
                """);
        // minY 200 and maxY 50 are given in the wrong order, and baking swaps them so that minY is
        // the lower one.
        assertEquals(50, Settings.minY);
        assertEquals(200, Settings.maxY);
        // A density of 1.5 is not kept as written: the baked value is 0.08.
        assertEquals(0.08, Settings.density);
        // "Not An Id" is not a valid resource id and is dropped, leaving only the citadel.
        assertEquals(1, Settings.excludedStructures.size());
        // 5 seconds at 20 ticks a second gives 100 ticks.
        assertEquals(100, Settings.respawnTicks);
        // A sound entry is "id|volume|pitch": the unreadable "loud" falls back to volume 1.0, and
        // a bare id gets volume and pitch 1.0.
        assertEquals(List.of(
                new Settings.SoundLayer(new ResourceLocation("minecraft", "block.amethyst_block.chime"), 1.0f, 0.5f),
                new Settings.SoundLayer(new ResourceLocation("minecraft", "entity.player.levelup"), 1.0f, 1.0f)), Settings.pickupSounds);

        Host.server("[effect]\nspeedMultiplier = 2.5\n");
        assertEquals(2.5, Settings.speedMultiplier);
        // The new toml has no [field] section, so minY goes back to its default of 40 rather than
        // keeping the earlier 50.
        assertEquals(40, Settings.minY);
    }
}
