/*
 * Builds the mod's single Forge SimpleChannel and sends messages on it to one server player.
 * register must run before sendToPlayer, because the static channel stays null until then. It
 * registers the orb-consumed message as id 0 and the exclusions message as id 1, each with its
 * encode, decode and handle methods.
 */
package com.dradezo.beyondtheend.tailwind.network;

import com.dradezo.beyondtheend.tailwind.TailwindMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {

    /**
     * Both sides accept a peer only when its version string equals this one exactly.
     */
    private static final String PROTOCOL_VERSION = "3";
    private static SimpleChannel channel;

    private ModNetwork() {}

    public static void register() {
        channel = NetworkRegistry.ChannelBuilder
                .named(new ResourceLocation(TailwindMod.MOD_ID, "main"))
                .networkProtocolVersion(() -> PROTOCOL_VERSION)
                .clientAcceptedVersions(PROTOCOL_VERSION::equals)
                .serverAcceptedVersions(PROTOCOL_VERSION::equals)
                .simpleChannel();

        channel.registerMessage(0, OrbConsumedMessage.class,
                OrbConsumedMessage::encode,
                OrbConsumedMessage::decode,
                OrbConsumedMessage::handle);

        channel.registerMessage(1, OrbExclusionsMessage.class,
                OrbExclusionsMessage::encode,
                OrbExclusionsMessage::decode,
                OrbExclusionsMessage::handle);
    }

    public static void sendToPlayer(Object message, ServerPlayer player) {
        channel.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
