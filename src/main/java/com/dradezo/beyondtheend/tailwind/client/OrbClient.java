package com.dradezo.beyondtheend.tailwind.client;

import com.dradezo.beyondtheend.tailwind.TailwindMod;
import com.dradezo.beyondtheend.tailwind.config.Settings;
import com.dradezo.beyondtheend.tailwind.orb.OrbField;
import com.dradezo.beyondtheend.tailwind.registry.ModParticles;

import it.unimi.dsi.fastutil.longs.Long2LongMap;
import it.unimi.dsi.fastutil.longs.Long2LongOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client side of the orb field: keeps a bounded set of nearby orbs, spawns
 * an ambient particle wisp per visible orb, and plays the capture burst.
 * Re-scanning is throttled to once every few ticks.
 */
@Mod.EventBusSubscriber(modid = TailwindMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class OrbClient {
	private static final int RESCAN_INTERVAL_TICKS = 5;

	/**
	 * Ambient particles live ~40 ticks, but a cell that stays in the visible
	 * set can only adopt a new particle after ~34 — the 6 remaining ticks
	 * are a crossfade: the outgoing particle fades out while its successor
	 * fades in at the same position, so a visible orb never blinks.
	 */
	private static final int AMBIENT_RESPAWN_INTERVAL_TICKS = 34;

	private static final double SPARKLE_RANGE_SQR = 24.0 * 24.0;
	private static final int BURST_PARTICLES = 20;
	private static final int BURST_SPARKS = 10;

	private static final Long2LongOpenHashMap CONSUMED_UNTIL = new Long2LongOpenHashMap();
	private static final Long2LongOpenHashMap NEXT_SPAWN = new Long2LongOpenHashMap();
	private static final LongOpenHashSet EXCLUDED = new LongOpenHashSet();
	private static final List<OrbField.Orb> VISIBLE = new ArrayList<>();

	private static ClientLevel lastLevel;
	private static long ticks;
	private static long lastScan;

	private OrbClient() {}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// The tick event fires in both START and END phases; acting once per tick needs one of
		// them.
		if (event.phase != TickEvent.Phase.END) return;

		Minecraft mc = Minecraft.m_91087_();
		ClientLevel level = mc.f_91073_;
		LocalPlayer player = mc.f_91074_;
		if (level == null || player == null) {
			reset();
			return;
		}
		// While paused, ticks stops, so consumption deadlines and ambient timers stop too.
		if (mc.m_91104_()) return;

		// A new level drops all client-side state.
		if (level != lastLevel) {
			reset();
			lastLevel = level;
		}
		ticks++;

		if (!Settings.isDimensionEnabled(level.m_46472_().m_135782_())) {
			// Ticks still advance here, so deadlines keep running while the dimension is disabled.
			VISIBLE.clear();
			return;
		}

		if (ticks - lastScan >= RESCAN_INTERVAL_TICKS) {
			rescan(level, player);
			lastScan = ticks;
		}

		for (OrbField.Orb orb : VISIBLE) {
			spawnAmbient(mc, level, player, orb);
		}
	}

	@SubscribeEvent
	public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
		reset();
	}

	public static void onConsumed(long key, int respawnTicks) {
		Minecraft mc = Minecraft.m_91087_();
		ClientLevel level = mc.f_91073_;
		LocalPlayer player = mc.f_91074_;
		if (level == null || player == null) return;

		// The deadline counts client ticks since the last reset, not level game time.
		CONSUMED_UNTIL.put(key, ticks + respawnTicks);
		// The orb is gone: forget its ambient timer and stop showing it.
		NEXT_SPAWN.remove(key);
		// Removed now rather than at the next rescan, so no further wisp is spawned for it.
		VISIBLE.removeIf(orb -> orb.key() == key);
		BlockPos cell = BlockPos.m_122022_(key);
		OrbField.Orb orb = OrbField.orbInCell(cell.m_123341_(), cell.m_123342_(), cell.m_123343_());
		if (orb != null) {
			playBurst(mc, level, player, orb);
		}
	}

	/**
	 * Replaces the set of excluded orb cell keys sent by the server.
	 */
	public static void onExclusions(long[] keys) {
		// The server list replaces the previous exclusions; nothing carries over.
		EXCLUDED.clear();
		for (long key : keys) {
			EXCLUDED.add(key);
		}
		// Excluded orbs leave the visible set; their wisps remove themselves.
		VISIBLE.removeIf(orb -> EXCLUDED.contains(orb.key()));
	}

	/** True while an orb is consumed or excluded and should not be shown. */
	public static boolean isHidden(long key) {
		// A missing key reads as 0, which is never above ticks, so unknown keys are not hidden by
		// consumption.
		return CONSUMED_UNTIL.get(key) > ticks || EXCLUDED.contains(key);
	}

	private static void reset() {
		CONSUMED_UNTIL.clear();
		NEXT_SPAWN.clear();
		EXCLUDED.clear();
		VISIBLE.clear();
		lastLevel = null;
		ticks = 0;
		// Starting one interval back makes the first tick after a reset rescan at once: ticks
		// becomes 1, and 1 - (-5) = 6 passes the interval check.
		lastScan = -RESCAN_INTERVAL_TICKS;
	}

	private static void rescan(ClientLevel level, LocalPlayer player) {
		double radius = Settings.renderDistance;
		double radiusSqr = radius * radius;
		Vec3 position = player.m_20182_();

		List<OrbField.Orb> nearby = new ArrayList<>();
		OrbField.collect(level, player.m_20191_().m_82400_(radius), nearby);
		// The query box is a cube inflated by the radius, so its corners reach about 1.73 times
		// the radius; this check trims it to a sphere and drops hidden orbs.
		nearby.removeIf(orb -> isHidden(orb.key()) || distanceSqr(orb, position) > radiusSqr);
		// Nearest first, so the maxVisibleOrbs cap keeps the closest orbs.
		nearby.sort(Comparator.comparingDouble(orb -> distanceSqr(orb, position)));

		VISIBLE.clear();
		for (int i = 0, n = Math.min(nearby.size(), Settings.maxVisibleOrbs); i < n; i++) {
			VISIBLE.add(nearby.get(i));
		}
		// Timers of orbs that left the visible set are dropped, so an orb that comes back gets a
		// wisp straight away.
		pruneSpawnTimers();
		pruneConsumed();
	}

	private static void pruneSpawnTimers() {
		if (NEXT_SPAWN.isEmpty()) return;
		LongOpenHashSet seen = new LongOpenHashSet();
		for (OrbField.Orb orb : VISIBLE) seen.add(orb.key());
		LongIterator it = NEXT_SPAWN.keySet().iterator();
		while (it.hasNext()) {
			if (!seen.contains(it.nextLong())) it.remove();
		}
	}

	private static void pruneConsumed() {
		if (CONSUMED_UNTIL.isEmpty()) return;
		ObjectIterator<Long2LongMap.Entry> it = CONSUMED_UNTIL.long2LongEntrySet().iterator();
		while (it.hasNext()) {
			// Entries expire at the same bound isHidden uses: hidden while the deadline is above
			// ticks.
			if (it.next().getLongValue() <= ticks) it.remove();
		}
	}

	private static void spawnAmbient(Minecraft mc, ClientLevel level, LocalPlayer player, OrbField.Orb orb) {
		// A missing key reads as 0, so an orb without a timer spawns its wisp on this tick.
		long next = NEXT_SPAWN.get(orb.key());
		if (ticks >= next) {
			// Bind the wisp to its cell so it disappears once the orb is hidden.
			Particle particle = mc.f_91061_.m_107370_(ModParticles.WIND_ORB.get(),
					orb.x(), orb.y(), orb.z(), 0, 0, 0);
			if (particle instanceof WindOrbParticle wind) {
				wind.bindOrb(orb.key());
			}
			NEXT_SPAWN.put(orb.key(), ticks + AMBIENT_RESPAWN_INTERVAL_TICKS);
		}

		RandomSource random = level.f_46441_;
		// About one tick in 14 per orb, and only within 24 blocks of the player.
		if (Settings.sparkles && random.m_188503_(14) == 0
				&& distanceSqr(orb, player.m_20182_()) < SPARKLE_RANGE_SQR) {
			level.m_7106_(ParticleTypes.f_123810_,
					orb.x() + (random.m_188500_() - 0.5) * 0.9,
					orb.y() + (random.m_188500_() - 0.5) * 0.9,
					orb.z() + (random.m_188500_() - 0.5) * 0.9,
					0, 0.012, 0);
		}
	}

	private static void playBurst(Minecraft mc, ClientLevel level, LocalPlayer player, OrbField.Orb orb) {
		RandomSource random = level.f_46441_;
		Vec3 focus = new Vec3(orb.x(), orb.y(), orb.z());
		// Streams aim at 0.6 of the player's height, roughly the chest.
		Vec3 chest = player.m_20182_().m_82520_(0, player.m_20206_() * 0.6, 0);
		Vec3 toPlayer = chest.m_82546_(focus).m_82541_();

		// Burst particles fly out from the orb, alternating between random
		// directions and streams toward the player.
		for (int i = 0; i < BURST_PARTICLES; i++) {
			Vec3 velocity;
			if (i % 2 == 0) {
				// Half of the burst fires straight out in a random direction.
				velocity = randomDirection(random).m_82490_(0.10 + random.m_188500_() * 0.12);
			} else {
				// Speed 0.18 to 0.33 toward the player, plus a 0.04 jitter.
				velocity = toPlayer.m_82490_(0.18 + random.m_188500_() * 0.15)
						.m_82549_(randomDirection(random).m_82490_(0.04));
			}
			mc.f_91061_.m_107370_(ModParticles.WIND_ORB.get(),
					orb.x(), orb.y(), orb.z(),
					velocity.f_82479_, velocity.f_82480_, velocity.f_82481_);
		}

		for (int i = 0; i < BURST_SPARKS; i++) {
			Vec3 direction = randomDirection(random).m_82490_(0.05 + random.m_188500_() * 0.10);
			level.m_7106_(ParticleTypes.f_123810_, orb.x(), orb.y(), orb.z(),
					direction.f_82479_, direction.f_82480_, direction.f_82481_);
		}
	}

	private static Vec3 randomDirection(RandomSource random) {
		// Normalised Gaussian components give a direction spread evenly over the sphere.
		return new Vec3(random.m_188583_(), random.m_188583_(), random.m_188583_()).m_82541_();
	}

	private static double distanceSqr(OrbField.Orb orb, Vec3 vec) {
		double dx = orb.x() - vec.f_82479_;
		double dy = orb.y() - vec.f_82480_;
		double dz = orb.z() - vec.f_82481_;
		return dx * dx + dy * dy + dz * dz;
	}
}
