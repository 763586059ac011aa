package com.dradezo.beyondtheend.tailwind.client;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

/**
 * A wisp of wind, rendered at full brightness. Two modes in one class,
 * chosen by the spawn velocity alone:
 *
 * - Ambient (zero velocity): near-static, slowly bobbing, gently pulsing,
 *   fading in and out over its life so a re-spawn over a cell that's still
 *   visible crossfades seamlessly. Removed at once when its bound orb is
 *   hidden.
 * - Burst (nonzero velocity): bright at spawn, then it streams away along
 *   the spawn velocity with air drag, shrinking and fading out.
 */
public class WindOrbParticle extends TextureSheetParticle {
	public static final int AMBIENT_LIFETIME = 40;

	/** Marker for a particle that is not bound to any orb. */
	private static final long NO_ORB = Long.MIN_VALUE;

	/** Ambient particles ease in and out of visibility instead of popping. */
	private static final int FADE_TICKS = 6;

	private final boolean burst;
	private final float baseSize;
	private final float phase;

	/** Orb cell the ambient wisp belongs to. */
	private long orbKey = NO_ORB;

	protected WindOrbParticle(ClientLevel level, double x, double y, double z,
							  double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
		super(level, x, y, z);
		this.m_108335_(sprites);
		this.f_107219_ = false;
		this.f_107226_ = 0.0F;
		this.f_172258_ = 0.86F;
		this.phase = this.f_107223_.m_188501_() * 6.2831855F;

		// Slight per-particle color variation, leaning blue-white.
		float tint = this.f_107223_.m_188501_();
		this.f_107227_ = 0.6F + tint * 0.25F;
		this.f_107228_ = 0.85F + tint * 0.15F;
		this.f_107229_ = 1.0F;

		this.burst = xSpeed * xSpeed + ySpeed * ySpeed + zSpeed * zSpeed > 1.0e-6;
		if (this.burst) {
			this.f_107215_ = xSpeed;
			this.f_107216_ = ySpeed;
			this.f_107217_ = zSpeed;
			this.f_107225_ = 12 + this.f_107223_.m_188503_(7);
			this.baseSize = 0.10F + this.f_107223_.m_188501_() * 0.08F;
		} else {
			this.f_107225_ = AMBIENT_LIFETIME;
			this.baseSize = 0.30F;
		}
		this.f_107663_ = this.baseSize;
		this.f_107230_ = 0.0F;
	}

	/** Binds this ambient wisp to its orb cell, so it disappears once the orb is hidden. */
	public void bindOrb(long key) {
		this.orbKey = key;
	}

	@Override
	public void m_5989_() {
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;

		if (this.f_107224_++ >= this.f_107225_) {
			this.m_107274_();
			return;
		}

		if (this.burst) {
			this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
			this.f_107215_ *= this.f_172258_;
			this.f_107216_ *= this.f_172258_;
			this.f_107217_ *= this.f_172258_;

			float progress = (float) this.f_107224_ / this.f_107225_;
			this.f_107230_ = 1.0F - progress;
			this.f_107663_ = this.baseSize * (1.0F - progress * 0.75F);
		} else {
			// Hidden orb: drop the wisp at once.
			if (this.orbKey != NO_ORB && OrbClient.isHidden(this.orbKey)) {
				this.m_107274_();
				return;
			}

			this.m_6257_(0, Math.sin((this.f_107224_ + this.phase) * 0.15) * 0.006, 0);
			// Fade-in and fade-out bracket the life, so every spawn glides in softly.
			float fadeIn = Math.min(1.0F, this.f_107224_ / (float) FADE_TICKS);
			float fadeOut = Math.min(1.0F, (this.f_107225_ - this.f_107224_) / (float) FADE_TICKS);
			float pulse = 1.0F + 0.10F * (float) Math.sin((this.f_107224_ + this.phase) * 0.3);
			this.f_107230_ = 0.95F * Math.min(fadeIn, fadeOut);
			this.f_107663_ = this.baseSize * pulse;
		}
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@Override
	protected int m_6355_(float partialTicks) {
		return 0xF000F0;
	}

	public static class Provider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet sprites;

		public Provider(SpriteSet sprites) {
			this.sprites = sprites;
		}

		@Nullable
		@Override
		public Particle m_6966_(SimpleParticleType type, ClientLevel level,
									   double x, double y, double z,
									   double xSpeed, double ySpeed, double zSpeed) {
			return new WindOrbParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
		}
	}
}
