// Stand-in for Minecraft 1.20.1's net.minecraft.network.protocol.game.ClientboundAddEntityPacket: tells clients of a new entity.
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final UUID uuid;

    public ClientboundAddEntityPacket(Entity entity) {
        this.id = entity.m_19879_();
        this.uuid = entity.m_20148_();
    }
}
