// Stand-in (stubs/) for Minecraft's ClientLevel: shows the server level's blocks; its particles go to the engine.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {

    public ClientLevel(Level shown) {
        super(shown);
    }

    public void m_7106_(SimpleParticleType type, double x, double y, double z, double xd, double yd, double zd) { // addParticle
        Minecraft.m_91087_().f_91061_.m_107370_(type, x, y, z, xd, yd, zd);
    }
}
