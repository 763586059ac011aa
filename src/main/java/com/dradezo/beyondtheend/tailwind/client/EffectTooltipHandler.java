/*
 * Shows a tooltip for the Tailwind effect when the mouse is over its row in the inventory's
 * active-effect strip. onRenderInventoryMobEffects records four things in static fields: which
 * screen drew the strip, whether the render was canceled, whether the strip is compact, and its x
 * offset. onRenderPost then reads that record and rebuilds the strip's row layout to find which
 * effect is under the mouse. The record must come from the same screen's render before the post
 * event, or the screen check skips the frame. renderTooltip builds the lines and has the screen
 * draw them.
 */
package com.dradezo.beyondtheend.tailwind.client;

import com.dradezo.beyondtheend.tailwind.TailwindMod;
import com.dradezo.beyondtheend.tailwind.config.Settings;
import com.dradezo.beyondtheend.tailwind.registry.ModEffects;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds a tooltip with the name, level and description when hovering the
 * Tailwind icon in the inventory's active effects list.
 */
@Mod.EventBusSubscriber(modid = TailwindMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class EffectTooltipHandler {
	private static final int ROW_HEIGHT = 32;
	/**
	 * Hit-test widths: the mouse counts as over the strip only when mouseX is in [layoutX, layoutX
	 * + width).
	 */
	private static final int WIDE_WIDTH = 120;
	private static final int COMPACT_WIDTH = 33;
	private static final int DEFAULT_ROW_SPACING = 33;
	private static final int MAX_TEXT_WIDTH = 180;

	/**
	 * Layout from the most recent strip render, shared by both handlers and overwritten each time
	 * that event fires.
	 */
	private static Screen layoutScreen;
	private static boolean layoutValid;
	private static boolean layoutCompact;
	private static int layoutX;

	private EffectTooltipHandler() {}

	/**
	 * Runs last and also sees canceled events, so the stored layout reflects
	 * the final state; a canceled render means the strip isn't drawn.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
	public static void onRenderInventoryMobEffects(ScreenEvent.RenderInventoryMobEffects event) {
		layoutScreen = event.getScreen();
		layoutValid = !event.isCanceled();
		layoutCompact = event.isCompact();
		layoutX = event.getHorizontalOffset();
	}

	@SubscribeEvent
	public static void onRenderPost(ScreenEvent.Render.Post event) {
		if (!(event.getScreen() instanceof EffectRenderingInventoryScreen<?> screen)) return;
		// The identity check rejects a record left by a different screen, and a canceled strip
		// drew nothing to hover.
		if (screen != layoutScreen || !layoutValid) return;

		LocalPlayer player = Minecraft.m_91087_().f_91074_;
		if (player == null) return;
		Collection<MobEffectInstance> effects = player.m_21220_();
		if (effects.isEmpty()) return;

		int mouseX = event.getMouseX();
		int mouseY = event.getMouseY();
		int width = layoutCompact ? COMPACT_WIDTH : WIDE_WIDTH;
		if (mouseX < layoutX || mouseX >= layoutX + width) return;

		// Mirror vanilla's ordering and row spacing so mouseY lands in the
		// same row vanilla drew.
		int spacing = effects.size() > 5 ? 132 / (effects.size() - 1) : DEFAULT_ROW_SPACING;
		List<MobEffectInstance> ordered = effects.stream()
				.filter(ForgeHooksClient::shouldRenderEffect)
				.sorted()
				.collect(Collectors.toList());

		int top = screen.getGuiTop();
		for (MobEffectInstance instance : ordered) {
			// The first row containing mouseY ends the search whether or not it is Tailwind, so
			// hovering any other effect shows nothing.
			if (mouseY >= top && mouseY < top + ROW_HEIGHT) {
				if (instance.m_19544_() == ModEffects.TAILWIND.get()) {
					renderTooltip(event.getPoseStack(), screen, instance, mouseX, mouseY);
				}
				return;
			}
			top += spacing;
		}
	}

	private static void renderTooltip(PoseStack poseStack, Screen screen, MobEffectInstance instance, int mouseX, int mouseY) {
		Font font = Minecraft.m_91087_().f_91062_;
		int amplifier = instance.m_19564_();

		MutableComponent title = instance.m_19544_().m_19482_().m_6881_();
		// Amplifiers 1 to 9 get the level keys 2 to 10; amplifier 0 and anything above 9 get no
		// level suffix.
		if (amplifier >= 1 && amplifier <= 9) {
			title.m_130946_(" ").m_7220_(Component.m_237115_("enchantment.level." + (amplifier + 1)));
		}

		// For example, a multiplier of 1.25 gives round(25.0) = 25, which is passed as the
		// argument to the tooltip translation key.
		int percent = (int) Math.round((Settings.multiplierFor(amplifier) - 1.0) * 100.0);
		Component description = Component.m_237110_("effect.bte_tailwind.tailwind.tooltip", percent);

		List<FormattedCharSequence> lines = new ArrayList<>();
		lines.add(title.m_7532_());

		// The compact strip shows no duration, so add it to the tooltip.
		if (layoutCompact) {
			lines.add(Component.m_237113_(MobEffectUtil.m_19581_(instance, 1.0f)).m_7532_());
		}

		// The description may wrap into several lines at MAX_TEXT_WIDTH and always comes after the
		// title and the optional duration line.
		lines.addAll(font.m_92923_(description, MAX_TEXT_WIDTH));

		screen.m_96617_(poseStack, lines, mouseX, mouseY);
	}
}
