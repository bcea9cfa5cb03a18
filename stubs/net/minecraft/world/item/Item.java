// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.Item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>(); // host side: each block's item

    /**
     * Nothing reads this here; Minecraft's Item gives it out through getMaxStackSize.
     */
    private final int maxStackSize;
    private final int maxDamage;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    // host side: how many uses the item lasts, 0 when it does not wear
    public int getMaxDamage() { return maxDamage; }

    @Override
    public Item m_5456_() { return this; } // asItem

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; } // useOn

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { // use
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {} // appendHoverText

    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;

        public Properties m_41487_(int size) { maxStackSize = size; return this; } // stacksTo

        public Properties m_41503_(int damage) { // durability
            maxDamage = damage;
            maxStackSize = 1;
            return this;
        }
    }
}
