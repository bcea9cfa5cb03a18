// Stand-in for Minecraft 1.20.1's net.minecraft.network.syncher.EntityDataSerializer: how a synced value is sent.
package net.minecraft.network.syncher;

public class EntityDataSerializer<T> {
}
