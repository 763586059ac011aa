// Stand-in (stubs/) for Forge's ModConfig.
package net.minecraftforge.fml.config;

public record ModConfig(Type type, IConfigSpec<?> spec, String modId) {

    public enum Type { CLIENT, SERVER }

    public IConfigSpec<?> getSpec() {
        return spec;
    }
}
