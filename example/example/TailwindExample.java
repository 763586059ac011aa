// Example host, not part of the mod: loads the mod on the client side as Forge would, glides a player
// through the End, and prints what happens. Arguments: configFolder x y z headingDegrees ticks
package example;

import com.dradezo.beyondtheend.tailwind.network.OrbConsumedMessage;
import com.dradezo.beyondtheend.tailwind.registry.ModEffects;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.NetworkRegistry;

import tictim.paraglider.capabilities.PlayerMovement;

public final class TailwindExample {
    private TailwindExample() {}

    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT, Path.of(args[0]));
        ServerLevel end = new ServerLevel(Level.f_46430_);
        ModLoader.loadConfigs(ModConfig.Type.SERVER, false);

        ServerPlayer player = new ServerPlayer(end, new Vec3(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3])));
        // Heading in degrees as the game's yaw; with heading 90 the per-tick step is (-sin 90°, 0,
        // cos 90°) = (-1, 0, 0) times the air speed, so the glide goes west.
        player.yRot = Float.parseFloat(args[4]);
        PlayerMovement.of(player).setOpen(true);
        Minecraft client = Minecraft.m_91087_();
        client.join(player);
        // Every message sent on the bte_tailwind:main channel lands in this list, which the loop
        // inspects by its size before and after each tick.
        List<Object> received = NetworkRegistry.CHANNELS.get(new ResourceLocation("bte_tailwind", "main")).received;
        float[] airSpeed = new float[1];
        // The one-element array lets the lambda store a value; LOWEST priority runs this after the
        // other START listeners, so it records the air speed they leave, which the player's tick
        // then moves with and afterwards resets to 0.02.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, (TickEvent.PlayerTickEvent event) -> {
            if (event.phase == TickEvent.Phase.START) airSpeed[0] = event.player.f_20887_;
        });

        for (int tick = 1; tick <= Integer.parseInt(args[5]); tick++) {
            // Sizes taken before the tick mark where this tick's new messages and sounds begin.
            int messages = received.size(), sounds = player.heard.size();
            end.tick();
            client.tick();
            boolean pickedUp = received.subList(messages, received.size()).stream().anyMatch(OrbConsumedMessage.class::isInstance);
            // Reports each pickup tick and every twentieth tick, so a 100-tick run prints at least
            // at ticks 20, 40, 60, 80 and 100.
            if (pickedUp || tick % 20 == 0) {
                MobEffectInstance tailwind = player.m_21124_(ModEffects.TAILWIND.get());
                // The amplifier prints plus one, so amplifier 0 shows as level 1; the duration in
                // ticks is divided by 20 with integer division, so 59 ticks prints 2 s.
                System.out.printf("tick %d:%s at %s, air speed %.4f, Tailwind %s, wind orb particles alive %d%n", tick,
                        pickedUp ? " picked up an orb" : "", player.m_20182_(), airSpeed[0],
                        tailwind == null ? "none" : (tailwind.m_19564_() + 1) + " for " + tailwind.m_19557_() / 20 + " s",
                        client.f_91061_.particles.size());
            }
            player.heard.subList(sounds, player.heard.size()).forEach(sound -> System.out.println("  heard " + sound));
        }

        EffectRenderingInventoryScreen<?> inventory = new EffectRenderingInventoryScreen<>(480, 300);
        // Mouse at x 340, ten pixels below the top of the GUI; tooltip stays null, printed as
        // none, when nothing there gives one.
        inventory.render(340, inventory.getGuiTop() + 10);
        System.out.println("tooltip over the first effect: " + (inventory.tooltip == null ? "none"
                : inventory.tooltip.stream().map(line -> line.text()).toList()));
    }
}
