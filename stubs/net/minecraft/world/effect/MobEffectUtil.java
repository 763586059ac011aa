// Stand-in (stubs/) for Minecraft's MobEffectUtil.
package net.minecraft.world.effect;

public final class MobEffectUtil {
    private MobEffectUtil() {}

    /** formatDuration: m:ss. */
    public static String m_19581_(MobEffectInstance instance, float multiplier) {
        int seconds = (int) (instance.m_19557_() * multiplier) / 20;
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }
}
