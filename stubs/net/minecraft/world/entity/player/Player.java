// Stand-in (stubs/) for Minecraft's Player, with what it takes from Entity and LivingEntity:
// its level, position and box (0.6 wide, 1.8 high), states, effects and air speed.
package net.minecraft.world.entity.player;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Player {
    public static final float BASE_AIR_SPEED = 0.02F;

    public Level f_19853_; // level
    public int f_19797_; // tickCount
    public float f_20887_ = BASE_AIR_SPEED; // flyingSpeed
    public boolean f_19861_; // onGround
    public boolean spectator;
    public boolean alive = true;
    public Vec3 pos;
    protected final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final UUID uuid = UUID.randomUUID();

    public Player(Level level, Vec3 pos) {
        this.f_19853_ = level;
        this.pos = pos;
    }

    public UUID m_20148_() { // getUUID
        return uuid;
    }

    public Vec3 m_20182_() { // position
        return pos;
    }

    public AABB m_20191_() { // getBoundingBox
        Vec3 p = m_20182_();
        return new AABB(p.f_82479_ - 0.3, p.f_82480_, p.f_82481_ - 0.3, p.f_82479_ + 0.3, p.f_82480_ + 1.8, p.f_82481_ + 0.3);
    }

    public float m_20206_() { // getBbHeight
        return 1.8F;
    }

    public boolean m_5833_() { // isSpectator
        return spectator;
    }

    public boolean m_6084_() { // isAlive
        return alive;
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) { // getEffect
        return effects.get(effect);
    }

    public Collection<MobEffectInstance> m_21220_() { // getActiveEffects
        return effects.values();
    }

    public boolean m_7292_(MobEffectInstance instance) { // addEffect: replaces that effect's instance
        effects.put(instance.m_19544_(), instance);
        return true;
    }
}
