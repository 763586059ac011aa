// Stand-in (stubs/) for Minecraft's MobEffectInstance: an effect with its time left and amplifier.
package net.minecraft.world.effect;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
    private final MobEffect effect;
    private final int amplifier;
    private final boolean showIcon;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.showIcon = showIcon;
    }

    public MobEffect m_19544_() { // getEffect
        return effect;
    }

    public int m_19557_() { // getDuration
        return duration;
    }

    public int m_19564_() { // getAmplifier
        return amplifier;
    }

    public boolean m_19572_() { // showIcon
        return showIcon;
    }

    /** One tick of the effect: false once its time has run out. */
    public boolean countDown() {
        return --duration > 0;
    }

    @Override
    public int compareTo(MobEffectInstance other) {
        return Integer.compare(duration, other.duration);
    }
}
