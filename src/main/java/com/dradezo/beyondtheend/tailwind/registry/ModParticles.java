/*
 * Declares a deferred registry of particle types under the mod id holding one simple particle
 * type, wind_orb. As with any DeferredRegister, PARTICLES must be registered on the mod event bus
 * before WIND_ORB resolves.
 */
package com.dradezo.beyondtheend.tailwind.registry;

import com.dradezo.beyondtheend.tailwind.TailwindMod;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModParticles {

    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, TailwindMod.MOD_ID);

    /** Overrides the client particle limiter. */
    public static final RegistryObject<SimpleParticleType> WIND_ORB =
            PARTICLES.register("wind_orb", () -> new SimpleParticleType(true));

    private ModParticles() {}
}
