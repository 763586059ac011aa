// Stand-in (stubs/) for Minecraft's ParticleEngine: makes particles through their type's provider and ticks
// the live ones; vanilla particles, which have no provider here, are only counted.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();
    public int vanillaParticles;

    public <T> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public Particle m_107370_(SimpleParticleType type, double x, double y, double z, double xd, double yd, double zd) { // createParticle
        ParticleProvider<SimpleParticleType> provider = (ParticleProvider<SimpleParticleType>) providers.get(type);
        if (provider == null) {
            vanillaParticles++;
            return null;
        }
        Particle particle = provider.m_6966_(type, Minecraft.m_91087_().f_91073_, x, y, z, xd, yd, zd);
        if (particle != null) {
            // The particle joins the live list at once and is ticked by the next tick(); the
            // game's engine queues new particles and caps how many of a render type stay alive.
            particles.add(particle);
        }
        return particle;
    }

    public void tick() {
        particles.removeIf(particle -> {
            particle.m_5989_();
            return !particle.m_107276_();
        });
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
