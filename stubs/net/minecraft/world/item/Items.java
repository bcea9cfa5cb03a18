// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Items: the game's items that are used here.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item f_41996_ = new BlockItem(Blocks.f_50077_, new Item.Properties()); // TNT
}
