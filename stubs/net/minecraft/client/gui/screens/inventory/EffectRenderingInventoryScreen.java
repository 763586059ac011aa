// Stand-in (stubs/) for Minecraft's EffectRenderingInventoryScreen: an inventory of 176x166 pixels in the
// middle of the screen, with the effect list beside it, and the events that Forge posts while drawing it.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class EffectRenderingInventoryScreen<T> extends Screen {
    private final int leftPos, topPos;

    public EffectRenderingInventoryScreen(int width, int height) {
        this.width = width;
        this.height = height;
        this.leftPos = (width - 176) / 2;
        this.topPos = (height - 166) / 2;
    }

    public int getGuiTop() {
        return topPos;
    }

    /** Draws the screen with the mouse at a point: the effect list (compact under 120 free pixels), then Render.Post. */
    public void render(int mouseX, int mouseY) {
        tooltip = null;
        int x = leftPos + 176 + 2;
        int free = width - x;
        // Always posted; the game skips it with no effects or under 32 pixels.
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.RenderInventoryMobEffects(this, free < 120, x));
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(this, new PoseStack(), mouseX, mouseY));
    }
}
