// Stand-in (stubs/) for Forge's mod loading (FML): finds the mod through META-INF/mods.toml, constructs its
// @Mod class, registers its @Mod.EventBusSubscriber classes for the side, fires the registry event, and loads
// its configs from a config folder; on the client it also starts the particle engine.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Runs only part of Forge's loading, in order on the calling thread: mod construction, subscriber
 * registration, one registry event, then client configs and particle providers on the client side.
 */
public final class ModLoader {
    /** The physical side: the client (which runs the integrated server too) or a dedicated server. */
    public static Dist dist;
    private static Path configDir;

    private ModLoader() {}

    public static void load(Dist side, Path configFolder) throws Exception {
        dist = side;
        configDir = configFolder;
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL modsToml = loader.getResource("META-INF/mods.toml");
        List<Config> mods = new TomlParser().parse(modsToml).get("mods");
        // Only the first [[mods]] entry is loaded, while Forge loads every entry in mods.toml.
        String modId = mods.get(0).get("modId");
        ModLoadingContext.get().modId = modId;

        List<Class<?>> classes = new ArrayList<>();
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getConstructor().newInstance();
            }
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(side)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        modBus.post(new RegisterEvent());
        if (side == Dist.CLIENT) {
            loadConfigs(ModConfig.Type.CLIENT, false);
            modBus.post(new RegisterParticleProvidersEvent(Minecraft.m_91087_().f_91061_));
        }
    }

    /** Reads the mod's configs of a type (<modid>-<type>.toml) and fires ModConfigEvent.Loading or Reloading. */
    public static void loadConfigs(ModConfig.Type type, boolean reload) {
        for (ModConfig config : ModLoadingContext.get().configs) {
            if (config.type() == type) {
                Path file = configDir.resolve(config.modId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
                // A missing file yields an empty config here, whereas Forge writes one filled with
                // the spec's defaults.
                config.spec().acceptConfig(new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING));
                FMLJavaModLoadingContext.get().getModEventBus()
                        .post(reload ? new ModConfigEvent.Reloading(config) : new ModConfigEvent.Loading(config));
            }
        }
    }
}
