/*
 * Tests that Tailwind speeds up a paragliding player and that its icon in the inventory effect
 * list shows a tooltip. firstMove builds a fresh level and player at z 0 and can apply the effect
 * and open the paraglider. It then runs one level tick and reads how far the player moved. The
 * tooltip test draws a stub inventory screen. The screen posts the effect-list event and then the
 * post-render event, and the mod's tooltip appears only in between those, so cancelling the first
 * event removes the tooltip.
 */
package com.dradezo.beyondtheend.tailwind;

import static org.junit.jupiter.api.Assertions.*;

import com.dradezo.beyondtheend.tailwind.registry.ModEffects;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;

import org.junit.jupiter.api.Test;

import tictim.paraglider.capabilities.PlayerMovement;

class BoostAndTooltipTest {

    /** How far a player gliding from rest moves in one tick: its air speed for that move. */
    private static double firstMove(int amplifier, boolean paragliderOpen) {
        ServerLevel level = new ServerLevel(Level.f_46428_);
        ServerPlayer player = new ServerPlayer(level, new Vec3(0, 100, 0));
        // An amplifier below zero means no effect at all; otherwise the effect runs for 200 ticks,
        // is neither ambient nor visible as particles, and shows its icon.
        if (amplifier >= 0) player.m_7292_(new MobEffectInstance(ModEffects.TAILWIND.get(), 200, amplifier, false, false, true));
        PlayerMovement.of(player).setOpen(paragliderOpen);
        level.tick();
        // The player starts at z 0, so its z after one tick is the distance moved in that tick.
        return player.pos.f_82481_;
    }

    @Test
    void tailwindMultipliesTheAirSpeedOfAParaglidingPlayer() throws Exception {
        Host.server("");
        assertEquals(0.02, firstMove(-1, true), 1.0e-6);
        // Amplifier 0 gives 1.6 times the 0.02 base and amplifier 1 gives 1.8 times it; with the
        // paraglider closed, the effect leaves the 0.02 unchanged.
        assertEquals(0.02 * 1.6, firstMove(0, true), 1.0e-6);
        assertEquals(0.02 * 1.8, firstMove(1, true), 1.0e-6);
        assertEquals(0.02, firstMove(0, false), 1.0e-6);
    }

    private static List<String> hover(int screenWidth, int mouseX, int row) {
        EffectRenderingInventoryScreen<?> screen = new EffectRenderingInventoryScreen<>(screenWidth, 300);
        // A 300-pixel-high screen puts the inventory top at (300 - 166) / 2 = 67, and each effect
        // row is 33 pixels below the last, so row 1 is hovered at y 110.
        screen.render(mouseX, screen.getGuiTop() + 10 + row * 33);
        return screen.tooltip == null ? null : screen.tooltip.stream().map(FormattedCharSequence::text).toList();
    }

    @Test
    void hoveringTheTailwindIconShowsItsTooltip() throws Exception {
        Host.server("");
        ServerPlayer player = new ServerPlayer(new ServerLevel(Level.f_46430_), new Vec3(0, 100, 0));
        Host.CLIENT.join(player);
        player.m_7292_(new MobEffectInstance(ModEffects.TAILWIND.get(), 300, 0, false, false, true));
        player.m_7292_(new MobEffectInstance(new MobEffect(MobEffectCategory.BENEFICIAL, 0) {}, 600, 0, false, false, true));

        // Wide list at x 330 (480 pixels wide screen), compact one at x 290 (400 pixels).
        assertEquals(List.of("Tailwind", "Paragliding is 60% faster."), hover(480, 340, 0));
        // The compact list also shows the remaining time: 300 ticks at 20 a second read as 0:15.
        assertEquals(List.of("Tailwind", "0:15", "Paragliding is 60% faster."), hover(400, 295, 0));
        assertNull(hover(480, 340, 1));
        // The wide list begins at x 330, so a mouse at x 320 lies left of it and gets no tooltip.
        assertNull(hover(480, 320, 0));

        Consumer<ScreenEvent.RenderInventoryMobEffects> cancel = event -> event.setCanceled(true);
        // HIGHEST priority cancels the event before the mod's own listener sees it, so no tooltip
        // is drawn.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, cancel);
        assertNull(hover(480, 340, 0));
        // The listener is removed so that it cannot cancel tooltips in later tests on the shared
        // bus.
        MinecraftForge.EVENT_BUS.unregister(cancel);
    }
}
