// Stand-in (stubs/) for Forge's ForgeRegistries; SOUND_EVENTS holds a few vanilla sounds.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;

/**
 * Only three vanilla sounds are preregistered here, while Forge's registries hold every vanilla
 * entry.
 */
public final class ForgeRegistries {
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>();
    public static final ForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new ForgeRegistry<>();
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>();

    static {
        for (String path : List.of("block.amethyst_block.chime", "entity.firework_rocket.launch", "entity.player.levelup")) {
            ResourceLocation id = new ResourceLocation("minecraft", path);
            SOUND_EVENTS.register(id, new SoundEvent(id));
        }
    }

    private ForgeRegistries() {}
}
