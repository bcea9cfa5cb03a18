/*
 * Item form of the targeter: sneak-using it on a rocket base or orbital rocket base toggles that
 * position in a Cores list on the stack's tag, and any other use places RedstoneTargeterBlock
 * normally. That block later reads the same tag when placed. The first list entry is also copied
 * into CoreX/CoreY/CoreZ.
 */
package com.drateren.createskiesonfire;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class RedstoneTargeterBlockItem extends BlockItem {

    public RedstoneTargeterBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);

        // Shift-right-clicking a rocket base toggles its link on this item
        if (context.m_43723_() != null && context.m_43723_().m_6144_() && 
           (state.m_60734_() instanceof RocketBaseBlock || state.m_60734_() instanceof OrbitalRocketBaseBlock)) {
            
            // The tag is edited only on the server, but SUCCESS is returned on both sides so the
            // click is consumed and no block is placed.
            if (!level.f_46443_) {
                ItemStack stack = context.m_43722_();
                // Creates the tag if the stack has none, so the first link works on a fresh item.
                CompoundTag tag = stack.m_41784_();
                
                // Type 10 selects a list of compound entries; with no list yet, a new empty one is
                // used and stored further down.
                ListTag cores = tag.m_128441_("Cores") ? tag.m_128437_("Cores", 10) : new ListTag();
                
                int removeIndex = -1;
                // Only the first entry matching all three coordinates is found; since a match
                // unlinks instead of adding, the list never holds a position twice.
                for (int i = 0; i < cores.size(); i++) {
                    CompoundTag entry = cores.m_128728_(i);
                    if (entry.m_128451_("X") == pos.m_123341_() && entry.m_128451_("Y") == pos.m_123342_() && entry.m_128451_("Z") == pos.m_123343_()) {
                        removeIndex = i;
                        break;
                    }
                }

                // A match means unlink: with [A, B], clicking A leaves [B] and reports 1 linked.
                if (removeIndex >= 0) {
                    cores.remove(removeIndex);
                    // Writing the list back is what stores a newly created list on the tag.
                    tag.m_128365_("Cores", cores);
                    context.m_43723_().m_213846_(Component.m_237113_("§c[Targeter] Unlinked Rocket Core at " + pos.m_123344_() + " (" + cores.size() + " linked)"));
                } else {
                    CompoundTag entry = new CompoundTag();
                    entry.m_128405_("X", pos.m_123341_());
                    entry.m_128405_("Y", pos.m_123342_());
                    entry.m_128405_("Z", pos.m_123343_());
                    cores.add(entry);
                    tag.m_128365_("Cores", cores);
                    context.m_43723_().m_213846_(Component.m_237113_("§a[Targeter] Linked Rocket Core at " + pos.m_123344_() + " (" + cores.size() + " total)"));
                }
                
                // Keep the first core as the legacy single link
                if (cores.size() > 0) {
                    // After removing the first entry the next one becomes the single link: [A, B]
                    // minus A sets CoreX to B. Unlinking the last core leaves the old CoreX
                    // values, but the empty Cores key keeps the block from reading them.
                    CompoundTag first = cores.m_128728_(0);
                    tag.m_128405_("CoreX", first.m_128451_("X"));
                    tag.m_128405_("CoreY", first.m_128451_("Y"));
                    tag.m_128405_("CoreZ", first.m_128451_("Z"));
                }
            }
            return InteractionResult.SUCCESS;
        }

        // Standard placement behavior
        return super.m_6225_(context);
    }
}
