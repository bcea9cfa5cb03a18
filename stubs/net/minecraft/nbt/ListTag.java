// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.ListTag: a list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    // getCompound: the entry at i, or a new empty tag when it is not a compound
    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }
}
