// Stand-in (stubs/) for Forge's ForgeRegistry.
package net.minecraftforge.registries;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> extends Registry<V> {

    @Nullable
    public V getValue(ResourceLocation id) {
        return m_7745_(id);
    }
}
