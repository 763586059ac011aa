// Stand-in (stubs/) for Minecraft's Registry: entries by id, filled by the host.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;

public class Registry<T> {
    public static final ResourceKey<Registry<Structure>> f_235725_ = // STRUCTURE_REGISTRY
            new ResourceKey<>(new ResourceLocation("minecraft", "worldgen/structure"));

    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    /**
     * Unlike Minecraft's frozen registries, which throw on write, this stub accepts entries at any
     * time.
     */
    public void register(ResourceLocation id, T value) {
        entries.put(id, value);
    }

    @Nullable
    public T m_7745_(ResourceLocation id) { // get
        return entries.get(id);
    }

    @Nullable
    public ResourceLocation m_7981_(T value) { // getKey
        for (Map.Entry<ResourceLocation, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }
}
