// Stand-in for Forge 47's net.minecraftforge.network.simple.SimpleChannel: a channel for a mod's own messages.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    // singleplayer: the message is written to bytes, read back, and handled as sent by the player this
    // client is joined as on the integrated server
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Message<M> m = (Message<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("unregistered message " + message.getClass().getName());
        if (Minecraft.m_91087_().serverPlayer == null) throw new IllegalStateException("not joined to a server");
        FriendlyByteBuf buf = new FriendlyByteBuf();
        m.encoder().accept(message, buf);
        NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.m_91087_().serverPlayer);
        m.handler().accept(m.decoder().apply(buf), () -> context);
    }
}
