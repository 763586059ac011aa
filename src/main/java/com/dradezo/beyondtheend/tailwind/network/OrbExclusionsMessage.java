/*
 * Sends cell keys as a VarInt count followed by one long per key; decode reads them back in the
 * same order, and handle hands the array to OrbClient on the game thread.
 */
package com.dradezo.beyondtheend.tailwind.network;

import com.dradezo.beyondtheend.tailwind.client.OrbClient;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** The cell keys of the orbs near a player that an excluded structure suppresses. */
public record OrbExclusionsMessage(long[] keys) {

    public static void encode(OrbExclusionsMessage message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.keys().length);
        for (long key : message.keys()) {
            buffer.writeLong(key);
        }
    }

    public static OrbExclusionsMessage decode(FriendlyByteBuf buffer) {
        // The count comes first, so the array is sized before any key is read; an empty key list
        // encodes as count 0 and decodes to an empty array.
        long[] keys = new long[buffer.m_130242_()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = buffer.readLong();
        }
        return new OrbExclusionsMessage(keys);
    }

    public static void handle(OrbExclusionsMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // DistExecutor runs this only on a client, so OrbClient, a client-side class, is never
        // loaded on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> OrbClient.onExclusions(message.keys())));
        context.setPacketHandled(true);
    }
}
