/*
 * Sends drone control from client to server over one SimpleChannel. The three static senders each
 * build a message holding the drone's m_19879_ value, an action code and four floats. encode
 * writes them, the buffer constructor reads them back in the same order, and handle replays the
 * action on the server against the drone of that id in the sender's level. register must run
 * before any send, and both sides accept only the protocol string "1".
 */
package com.drateren.createskiesonfire;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Carries DroneFPVHandler's calls from the client to the server's drone, found by entity id in the
 * sender's level: control input, dropping a bomb, and releasing control.
 */
public class DroneControlMessage {
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("create_skies_on_fire", "main"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    /**
     * Action codes go over the wire as one byte; handle ignores any other value.
     */
    private static final int INPUT = 0, BOMB = 1, RELEASE = 2;

    private final int droneId, action;
    private final float forward, strafe, vertical, yaw;

    private DroneControlMessage(int droneId, int action, float forward, float strafe, float vertical, float yaw) {
        this.droneId = droneId;
        this.action = action;
        this.forward = forward;
        this.strafe = strafe;
        this.vertical = vertical;
        this.yaw = yaw;
    }

    private DroneControlMessage(FriendlyByteBuf buf) {
        // Field order must match encode exactly: int, byte, then forward, strafe, vertical, yaw; a
        // mismatch shifts every later field.
        this(buf.readInt(), buf.readByte(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat());
    }

    private void encode(FriendlyByteBuf buf) {
        buf.writeInt(droneId);
        buf.writeByte(action);
        buf.writeFloat(forward);
        buf.writeFloat(strafe);
        buf.writeFloat(vertical);
        buf.writeFloat(yaw);
    }

    /**
     * Called from the mod's constructor, so both sides know the message.
     */
    public static void register() {
        // Message index 0 on this channel; another message type here would need a different index.
        CHANNEL.registerMessage(0, DroneControlMessage.class, DroneControlMessage::encode, DroneControlMessage::new, DroneControlMessage::handle);
    }

    public static void applyControlInput(DroneEntity drone, float forward, float strafe, float vertical, float yaw) {
        CHANNEL.sendToServer(new DroneControlMessage(drone.m_19879_(), INPUT, forward, strafe, vertical, yaw));
    }
    /**
     * Bomb and release send zeroed floats, which handle reads only for INPUT.
     */
    public static void dropBomb(DroneEntity drone) { CHANNEL.sendToServer(new DroneControlMessage(drone.m_19879_(), BOMB, 0, 0, 0, 0)); }
    public static void release(DroneEntity drone) { CHANNEL.sendToServer(new DroneControlMessage(drone.m_19879_(), RELEASE, 0, 0, 0, 0)); }

    // Runs on the server; an id that is not a drone in the sender's level is ignored.
    private void handle(Supplier<NetworkEvent.Context> context) {
        NetworkEvent.Context ctx = context.get();
        // enqueueWork runs the lookup and the drone change on the server's main thread, not on the
        // network thread that called handle.
        ctx.enqueueWork(() -> {
            if (!(ctx.getSender().m_9236_().m_6815_(droneId) instanceof DroneEntity drone)) return;
            if (action == INPUT) drone.applyControlInput(forward, strafe, vertical, yaw);
            else if (action == BOMB) drone.dropBomb();
            else if (action == RELEASE) drone.setBeingControlled(false);
        });
        ctx.setPacketHandled(true);
    }
}
