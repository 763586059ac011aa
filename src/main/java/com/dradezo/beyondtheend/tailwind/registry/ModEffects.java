/*
 * Declares a deferred registry of mob effects under the mod id with one entry, tailwind, built by
 * the TailwindEffect constructor; OrbPickupHandler reads it through TAILWIND.get() whenever an orb
 * is picked up.
 */
package com.dradezo.beyondtheend.tailwind.registry;

import com.dradezo.beyondtheend.tailwind.TailwindMod;
import com.dradezo.beyondtheend.tailwind.effect.TailwindEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects {

    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, TailwindMod.MOD_ID);

    public static final RegistryObject<MobEffect> TAILWIND =
            EFFECTS.register("tailwind", TailwindEffect::new);

    private ModEffects() {}
}
