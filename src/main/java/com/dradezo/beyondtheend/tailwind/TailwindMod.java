package com.dradezo.beyondtheend.tailwind;

import com.dradezo.beyondtheend.tailwind.config.Settings;
import com.dradezo.beyondtheend.tailwind.config.TailwindConfig;
import com.dradezo.beyondtheend.tailwind.network.ModNetwork;
import com.dradezo.beyondtheend.tailwind.registry.ModEffects;
import com.dradezo.beyondtheend.tailwind.registry.ModParticles;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Mod entry: registers the Tailwind mob effect, the wind orb particle, and
 * the network channel, and loads our config files.
 */
@Mod(TailwindMod.MOD_ID)
public class TailwindMod {
	public static final String MOD_ID = "bte_tailwind";

	public TailwindMod() {
		// noinspection removal
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

		// Register game objects and config listeners on the mod bus.
		ModEffects.EFFECTS.register(modBus);
		ModParticles.PARTICLES.register(modBus);
		ModNetwork.register();

		ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, TailwindConfig.SERVER_SPEC);
		ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, TailwindConfig.CLIENT_SPEC);

		modBus.<ModConfigEvent.Loading>addListener(event -> Settings.onConfigEvent(event.getConfig()));
		modBus.<ModConfigEvent.Reloading>addListener(event -> Settings.onConfigEvent(event.getConfig()));
	}
}
