// Stand-in (stubs/) for Minecraft's ResourceKey: the id of a dimension or a registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {

    public ResourceLocation m_135782_() { // location
        return location;
    }
}
