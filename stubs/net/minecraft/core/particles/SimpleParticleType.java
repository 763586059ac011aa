// Stand-in (stubs/) for Minecraft's SimpleParticleType: a particle type that is its own options.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> {
    /** overrideLimiter: whether the type passes the engine's particle limit, which the stand-in doesn't keep. */
    public SimpleParticleType(boolean overrideLimiter) {
    }
}
