// Stand-in (stubs/) for Forge's SimpleChannel: a message is encoded into bytes, then decoded and handled
// on the target player's client, when that client is the one in this process.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Delivers a message within the send call itself: it is written after its index, read back and
 * handed to its handler at once, with no network or network thread between, and only to this
 * process's client.
 */
public class SimpleChannel {
    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final List<Message<?>> messages = new ArrayList<>();
    /** The messages that this process's client received, in order. */
    public final List<Object> received = new ArrayList<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.add(new Message<>(index, type, encoder, decoder, handler));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> kind = find(m -> m.type() == message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130130_(kind.index());
        kind.encoder().accept(message, buffer);
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client != null && client.server == target.player()) {
            receive(buffer);
        }
    }

    private <M> void receive(FriendlyByteBuf buffer) {
        int index = buffer.m_130242_();
        Message<M> kind = find(m -> m.index() == index);
        M message = kind.decoder().apply(buffer);
        received.add(message);
        NetworkEvent.Context context = new NetworkEvent.Context();
        kind.handler().accept(message, () -> context);
    }

    @SuppressWarnings("unchecked")
    private <M> Message<M> find(Predicate<Message<?>> filter) {
        return (Message<M>) messages.stream().filter(filter).findFirst().orElseThrow();
    }
}
