// Stand-in (stubs/) for Minecraft's RegistryAccess: a level's registries by key, made empty on first use.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) { // registryOrThrow
        // Never throws; the game's does.
        return (Registry<E>) registries.computeIfAbsent(key, k -> new Registry<>());
    }
}
