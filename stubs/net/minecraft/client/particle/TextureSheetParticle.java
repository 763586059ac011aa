// Stand-in (stubs/) for Minecraft's TextureSheetParticle (with SingleQuadParticle's size): a particle with a sprite.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;

public abstract class TextureSheetParticle extends Particle {
    /**
     * Fixed here; the game randomizes it.
     */
    public float f_107663_ = 0.1F; // quadSize
    public ResourceLocation f_108321_; // sprite

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected void m_108335_(SpriteSet sprites) { // pickSprite
        f_108321_ = sprites.textures().get(f_107223_.m_188503_(sprites.textures().size()));
    }
}
