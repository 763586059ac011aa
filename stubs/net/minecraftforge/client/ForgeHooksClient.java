// Stand-in (stubs/) for Forge's ForgeHooksClient.
package net.minecraftforge.client;

import net.minecraft.world.effect.MobEffectInstance;

public final class ForgeHooksClient {
    private ForgeHooksClient() {}

    /** Whether the inventory lists the effect: those that show their icon. */
    public static boolean shouldRenderEffect(MobEffectInstance instance) {
        // Forge asks the effect's client extensions instead, which default to true.
        return instance.m_19572_();
    }
}
