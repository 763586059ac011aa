// Stand-in (stubs/) for Forge's RegisterParticleProvidersEvent: a sprite-set provider gets the sprites that
// assets/<namespace>/particles/<path>.json lists, and fails as the game does when that file is missing.
package net.minecraftforge.client.event;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

public class RegisterParticleProvidersEvent extends Event {
    private final ParticleEngine engine;

    public RegisterParticleProvidersEvent(ParticleEngine engine) {
        this.engine = engine;
    }

    public <T> void register(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.m_7981_(type);
        InputStream in = getClass().getResourceAsStream("/assets/" + id.namespace() + "/particles/" + id.path() + ".json");
        if (in == null) {
            throw new IllegalStateException("Missing texture list for particle " + id);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            List<ResourceLocation> textures = new ArrayList<>();
            JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("textures")
                    .forEach(texture -> textures.add(ResourceLocation.m_135820_(texture.getAsString())));
            // Unlike the game, which keeps a sprite set to fill on each resource reload, this stub
            // reads the list once and builds the provider here.
            engine.register(type, registration.create(new SpriteSet(textures)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
