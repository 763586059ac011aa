// Stand-in (stubs/) for Minecraft's MobEffect: its name comes from its registry id.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {

    /**
     * Category and color are dropped, unlike Minecraft, which keeps them.
     */
    protected MobEffect(MobEffectCategory category, int color) {
    }

    public String m_19481_() { // getDescriptionId
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.m_7981_(this);
        return "effect." + id.namespace() + "." + id.path();
    }

    public Component m_19482_() { // getDisplayName
        return Component.m_237115_(m_19481_());
    }
}
