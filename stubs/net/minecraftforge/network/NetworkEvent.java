// Stand-in for Forge 47's net.minecraftforge.network.NetworkEvent: a message as it arrives.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    // what a handler knows of an arriving message: on the server, the player who sent it
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; } // host side

        public ServerPlayer getSender() { return sender; }
        public void enqueueWork(Runnable work) { work.run(); } // the stand-in has one thread, so the work runs now
        public void setPacketHandled(boolean handled) {} // every message the stand-in delivers is handled once
    }
}
