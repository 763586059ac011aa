// Stand-in (stubs/) for Minecraft's ParticleRenderType.
package net.minecraft.client.particle;

public enum ParticleRenderType {
    f_107431_ // PARTICLE_SHEET_TRANSLUCENT
}
