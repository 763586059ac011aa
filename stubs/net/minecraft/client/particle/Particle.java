// Stand-in (stubs/) for Minecraft's Particle: the state that a particle keeps; move adds to the position,
// remove marks it dead. Nothing is drawn.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    public final ClientLevel f_107208_; // level
    public double f_107209_, f_107210_, f_107211_; // xo, yo, zo
    public double f_107212_, f_107213_, f_107214_; // x, y, z
    public double f_107215_, f_107216_, f_107217_; // xd, yd, zd
    public boolean f_107219_ = true; // hasPhysics
    public final RandomSource f_107223_ = new RandomSource(); // random
    public int f_107224_, f_107225_; // age, lifetime
    public float f_107226_; // gravity
    public float f_107227_ = 1, f_107228_ = 1, f_107229_ = 1, f_107230_ = 1; // rCol, gCol, bCol, alpha
    public float f_172258_ = 0.98F; // friction
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        f_107208_ = level;
        f_107209_ = f_107212_ = x;
        f_107210_ = f_107213_ = y;
        f_107211_ = f_107214_ = z;
    }

    public abstract void m_5989_(); // tick

    public abstract ParticleRenderType m_7556_(); // getRenderType

    protected abstract int m_6355_(float partialTicks); // getLightColor

    public void m_6257_(double dx, double dy, double dz) { // move
        f_107212_ += dx;
        f_107213_ += dy;
        f_107214_ += dz;
    }

    public void m_107274_() { // remove
        removed = true;
    }

    public boolean m_107276_() { // isAlive
        return !removed;
    }
}
