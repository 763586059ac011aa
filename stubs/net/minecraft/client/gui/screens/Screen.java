// Stand-in (stubs/) for Minecraft's Screen: keeps the tooltip lines it is given, for the host to print.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.util.FormattedCharSequence;

public class Screen {
    public int width, height;
    @Nullable
    public List<FormattedCharSequence> tooltip;

    public void m_96617_(PoseStack poseStack, List<? extends FormattedCharSequence> lines, int x, int y) { // renderTooltip
        // Stores, not draws; position ignored.
        tooltip = List.copyOf(lines);
    }
}
