/*
 * Multiplies a player's f_20887_ value once per tick while they have the Tailwind effect and
 * Paraglider reports them as paragliding, using the multiplier that Settings returns for the
 * effect's m_19564_ value. Forge finds the static onPlayerTick through the class annotation.
 */
package com.dradezo.beyondtheend.tailwind.boost;

import com.dradezo.beyondtheend.tailwind.TailwindMod;
import com.dradezo.beyondtheend.tailwind.config.Settings;
import com.dradezo.beyondtheend.tailwind.registry.ModEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import tictim.paraglider.capabilities.PlayerMovement;

@Mod.EventBusSubscriber(modid = TailwindMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TailwindHandler {
	private TailwindHandler() {}

	/**
	 * Runs at LOW priority at the start of every player tick.
	 */
	@SubscribeEvent(priority = EventPriority.LOW)
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player ticks fire in both START and END phases, so acting only in START applies the
		// scale once per tick instead of twice.
		if (event.phase != TickEvent.Phase.START) return;

		Player player = event.player;
		MobEffectInstance effect = player.m_21124_(ModEffects.TAILWIND.get());
		if (effect == null) return;

		PlayerMovement movement = PlayerMovement.of(player);
		// Players with no Paraglider movement data, or who are not gliding, keep the unscaled
		// value.
		if (movement == null || !movement.isParagliding()) return;

		// While paragliding, scale the player's air movement speed by the
		// effect's multiplier.
		player.f_20887_ = (float) (player.f_20887_ * Settings.multiplierFor(effect.m_19564_()));
	}
}
