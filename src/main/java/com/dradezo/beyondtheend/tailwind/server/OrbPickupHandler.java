/*
 * Grants orb pickups to each server player at the end of every player tick in enabled dimensions.
 * Orbs from OrbField inside the player's box, swept back to the last position, are consumed unless
 * they are still consumed or excluded. Consuming an orb stores a respawn time, stacks the tailwind
 * effect, plays sounds and messages the client. Exclusions within range are resent every 20 ticks
 * when they change, and expired consumption times are purged periodically.
 */
package com.dradezo.beyondtheend.tailwind.server;

import com.dradezo.beyondtheend.tailwind.TailwindMod;
import com.dradezo.beyondtheend.tailwind.config.Settings;
import com.dradezo.beyondtheend.tailwind.network.ModNetwork;
import com.dradezo.beyondtheend.tailwind.network.OrbConsumedMessage;
import com.dradezo.beyondtheend.tailwind.network.OrbExclusionsMessage;
import com.dradezo.beyondtheend.tailwind.orb.OrbExclusion;
import com.dradezo.beyondtheend.tailwind.orb.OrbField;
import com.dradezo.beyondtheend.tailwind.registry.ModEffects;

import it.unimi.dsi.fastutil.longs.Long2LongMap;
import it.unimi.dsi.fastutil.longs.Long2LongOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = TailwindMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class OrbPickupHandler {

    /** Movement beyond this skips sweeping the pickup box back to the previous position. */
    private static final double MAX_SWEEP_DISTANCE_SQR = 64.0;

    private static final int PURGE_INTERVAL_TICKS = 200;
    private static final int EXCLUSION_SCAN_INTERVAL_TICKS = 20;
    private static final double EXCLUSION_SCAN_RANGE = 112.0;

    /**
     * Per-player state: each orb key mapped to the time it becomes available again, the exclusion
     * set last sent to the client, the time of the last exclusion scan, and the position seen on
     * the previous tick.
     */
    private static final class PlayerOrbData {
        final Long2LongOpenHashMap consumedUntil = new Long2LongOpenHashMap();
        LongOpenHashSet sentExclusions = new LongOpenHashSet();
        long lastExclusionScan = Long.MIN_VALUE;
        Vec3 lastPos;
    }

    /**
     * Keyed by player UUID. An entry is created on the player's first handled tick and dropped on
     * logout, dimension change or server stop, which also forgets consumed orbs and the last sent
     * exclusions.
     */
    private static final Map<UUID, PlayerOrbData> DATA = new HashMap<>();

    private OrbPickupHandler() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the server's end-of-tick pass handles pickup, so each player is processed once per
        // tick.
        if (event.phase != TickEvent.Phase.END || event.side != LogicalSide.SERVER) {
            return;
        }
        if (!(event.player instanceof ServerPlayer player) || !(player.f_19853_ instanceof ServerLevel level)) {
            return;
        }
        if (player.m_5833_() || !player.m_6084_()) {
            return;
        }
        if (!Settings.isDimensionEnabled(level.m_46472_().m_135782_())) {
            return;
        }

        PlayerOrbData data = DATA.computeIfAbsent(player.m_20148_(), k -> new PlayerOrbData());
        long now = level.m_46467_();

        // Sweep the body box along this tick's movement so fast flight can't tunnel through cells.
        Vec3 pos = player.m_20182_();
        AABB box = player.m_20191_().m_82400_(Settings.pickupRadius);
        // When there is no previous position, or after a jump of more than 8 blocks (64 squared),
        // only the current box is checked.
        if (data.lastPos != null && data.lastPos.m_82557_(pos) <= MAX_SWEEP_DISTANCE_SQR) {
            // Joins the box with a copy moved by lastPos minus pos, covering both ends of the
            // movement.
            box = box.m_82367_(box.m_82383_(data.lastPos.m_82546_(pos)));
        }
        // Updated even when the sweep was skipped, so the next tick sweeps from here.
        data.lastPos = pos;

        List<OrbField.Orb> candidates = new ArrayList<>(4);
        // collect adds nothing when the box spans more than its cell cap, so a very large box
        // yields no pickups this tick.
        OrbField.collect(level, box, candidates);
        for (OrbField.Orb orb : candidates) {
            // A key that was never consumed reads as the map's default of zero. A consumed orb is
            // skipped until now reaches its stored time.
            if (data.consumedUntil.get(orb.key()) > now) {
                continue;
            }
            // collect returns every orb whose cell meets the box, so the orb's own point must be
            // checked here.
            if (!box.m_82393_(orb.x(), orb.y(), orb.z())) {
                continue;
            }
            if (OrbExclusion.isExcluded(level, orb)) {
                continue;
            }
            consume(player, level, data, orb, now);
        }

        // Long.MIN_VALUE marks "never scanned"; subtracting it would overflow.
        if (data.lastExclusionScan == Long.MIN_VALUE
                || now - data.lastExclusionScan >= EXCLUSION_SCAN_INTERVAL_TICKS) {
            data.lastExclusionScan = now;
            syncExclusions(player, level, data);
        }

        if (player.f_19797_ % PURGE_INTERVAL_TICKS == 0) {
            purgeExpired(data, now);
        }
    }

    private static void syncExclusions(ServerPlayer player, ServerLevel level, PlayerOrbData data) {
        List<OrbField.Orb> nearby = new ArrayList<>();
        OrbField.collect(level, player.m_20191_().m_82400_(EXCLUSION_SCAN_RANGE), nearby);
        LongOpenHashSet excluded = OrbExclusion.findExcluded(level, nearby);
        // Compares the sets by content, so a message goes out only when the exclusions change;
        // because the sent set starts empty, a first scan that finds nothing excluded sends
        // nothing.
        if (!excluded.equals(data.sentExclusions)) {
            data.sentExclusions = excluded;
            ModNetwork.sendToPlayer(new OrbExclusionsMessage(excluded.toLongArray()), player);
        }
    }

    private static void consume(ServerPlayer player, ServerLevel level, PlayerOrbData data,
                                OrbField.Orb orb, long now) {
        int respawnTicks = Settings.respawnTicks;
        // Example: with now 1000 and respawnTicks 600, 1600 is stored; from tick 1600 the check in
        // onPlayerTick no longer skips the orb, and purgeExpired may drop the entry.
        data.consumedUntil.put(orb.key(), now + respawnTicks);

        applyEffect(player);
        playPickupSounds(player);
        ModNetwork.sendToPlayer(new OrbConsumedMessage(orb.key(), respawnTicks), player);
    }

    private static void playPickupSounds(ServerPlayer player) {
        for (Settings.SoundLayer layer : Settings.pickupSounds) {
            SoundEvent event = ForgeRegistries.SOUND_EVENTS.getValue(layer.id());
            // Sound ids that resolve to null are skipped instead of failing the pickup.
            if (event != null) {
                player.m_6330_(event, SoundSource.PLAYERS, layer.volume(), layer.pitch());
            }
        }
    }

    /**
     * Each pickup while the effect is active raises the amplifier by one up to maxAmplifier and
     * restarts the duration at effectTicks. With a cap of 2, the levels go 0, 1, 2, 2, and a level
     * already above the cap is kept.
     */
    private static void applyEffect(ServerPlayer player) {
        MobEffect effect = ModEffects.TAILWIND.get();
        MobEffectInstance current = player.m_21124_(effect);
        int amplifier = 0;
        if (current != null) {
            amplifier = current.m_19564_();
            if (amplifier < Settings.maxAmplifier) {
                amplifier++;
            }
        }
        player.m_7292_(new MobEffectInstance(effect, Settings.effectTicks, amplifier,
                false, false, true));
    }

    private static void purgeExpired(PlayerOrbData data, long now) {
        ObjectIterator<Long2LongMap.Entry> it = data.consumedUntil.long2LongEntrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getLongValue() <= now) {
                it.remove();
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        DATA.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        DATA.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        DATA.clear();
    }
}
