// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.Tag: what a ListTag holds.
package net.minecraft.nbt;

public interface Tag {
}
