// Stand-in (stubs/) for Minecraft's ParticleProvider.
package net.minecraft.client.particle;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;

/**
 * Unlike Minecraft's, T has no ParticleOptions bound here.
 */
public interface ParticleProvider<T> {

    @Nullable
    Particle m_6966_(T type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd); // createParticle
}
