// Stand-in (stubs/) for Forge's ScreenEvent.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    /**
     * Compact mode and the offset are fixed at construction here; Forge's event lets listeners
     * change both and can be canceled.
     */
    public static class RenderInventoryMobEffects extends ScreenEvent {
        private final boolean compact;
        private final int horizontalOffset;

        public RenderInventoryMobEffects(Screen screen, boolean compact, int horizontalOffset) {
            super(screen);
            this.compact = compact;
            this.horizontalOffset = horizontalOffset;
        }

        public boolean isCompact() {
            return compact;
        }

        public int getHorizontalOffset() {
            return horizontalOffset;
        }
    }

    public static class Render extends ScreenEvent {
        private final PoseStack poseStack;
        private final int mouseX, mouseY;

        protected Render(Screen screen, PoseStack poseStack, int mouseX, int mouseY) {
            super(screen);
            this.poseStack = poseStack;
            this.mouseX = mouseX;
            this.mouseY = mouseY;
        }

        public PoseStack getPoseStack() {
            return poseStack;
        }

        public int getMouseX() {
            return mouseX;
        }

        public int getMouseY() {
            return mouseY;
        }

        public static class Post extends Render {
            public Post(Screen screen, PoseStack poseStack, int mouseX, int mouseY) {
                super(screen, poseStack, mouseX, mouseY);
            }
        }
    }
}
