/*
 * Defines a beneficial mob effect with a fixed display colour and no behaviour of its own.
 */
package com.dradezo.beyondtheend.tailwind.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class TailwindEffect extends MobEffect {

    public TailwindEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x8FE8FF);
    }
}
