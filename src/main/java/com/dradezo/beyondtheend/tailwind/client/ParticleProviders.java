/*
 * Client side only: Forge calls this subscriber on the mod bus, which ties the registered wind orb
 * particle type to WindOrbParticle's provider so the particle engine can build that particle
 * whenever the type is spawned.
 */
package com.dradezo.beyondtheend.tailwind.client;

import com.dradezo.beyondtheend.tailwind.TailwindMod;
import com.dradezo.beyondtheend.tailwind.registry.ModParticles;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Registers the wind orb particle's provider once the client's particle engine starts. */
@Mod.EventBusSubscriber(modid = TailwindMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ParticleProviders {
	private ParticleProviders() {}

	@SubscribeEvent
	public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
		event.register(ModParticles.WIND_ORB.get(), WindOrbParticle.Provider::new);
	}
}
