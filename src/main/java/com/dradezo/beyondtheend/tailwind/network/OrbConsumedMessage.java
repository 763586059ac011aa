/*
 * Network message that carries an orb cell key and a respawn tick count to the client. encode and
 * decode must write and read the two fields in the same order. handle queues the call to
 * OrbClient.onConsumed onto the game thread and runs it only on the client side.
 */
package com.dradezo.beyondtheend.tailwind.network;

import com.dradezo.beyondtheend.tailwind.client.OrbClient;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record OrbConsumedMessage(long cellKey, int respawnTicks) {

    public static void encode(OrbConsumedMessage message, FriendlyByteBuf buffer) {
        buffer.writeLong(message.cellKey());
        buffer.m_130130_(message.respawnTicks());
    }

    public static OrbConsumedMessage decode(FriendlyByteBuf buffer) {
        return new OrbConsumedMessage(buffer.readLong(), buffer.m_130242_());
    }

    public static void handle(OrbConsumedMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The nested supplier keeps OrbClient from being loaded on a dedicated server, where the
        // client-only code it refers to does not exist.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> OrbClient.onConsumed(message.cellKey(), message.respawnTicks())));
        // Marks the packet as handled right away, even though the queued work runs later.
        context.setPacketHandled(true);
    }
}
