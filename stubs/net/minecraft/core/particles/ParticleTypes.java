// Stand-in (stubs/) for Minecraft's ParticleTypes: the vanilla type that the mod uses.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType f_123810_ = new SimpleParticleType(false); // END_ROD

    private ParticleTypes() {}
}
