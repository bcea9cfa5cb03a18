/*
 * Tests the redstone targeter item. Sneak-using it on a rocket base toggles that base in the
 * item's link list. Using it normally on the ground places a targeter block above that spot, and
 * every linked base that is still valid gets that block as its target. use puts the item in the
 * player's main hand, sets sneaking and calls the item's use-on handler on the top face of the
 * clicked block. said reads the newest chat message the player received, and target reads the
 * target stored on a base's block entity.
 */
package com.drateren.createskiesonfire;

import static com.drateren.createskiesonfire.ModBlocks.*;
import static com.drateren.createskiesonfire.RocketLaunchTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TargeterTest {
    /**
     * The block that is clicked, and the spot above it where the targeter block is placed.
     */
    static final BlockPos GROUND = new BlockPos(40, 63, 40), TARGET = GROUND.m_7494_();
    ServerLevel level = new ServerLevel();
    ServerPlayer player = new ServerPlayer(level);
    /**
     * One stack is used for every call, so links stored in its tag build up from one use to the
     * next.
     */
    ItemStack targeter = new ItemStack(ModItems.REDSTONE_TARGETER.get());

    @BeforeAll
    static void load() { LoadedMod.ensure(); }

    InteractionResult use(BlockPos pos, boolean sneak) {
        player.setItemInHand(InteractionHand.MAIN_HAND, targeter);
        player.setShiftKeyDown(sneak);
        return targeter.m_41720_().m_6225_(new UseOnContext(level, player, InteractionHand.MAIN_HAND, pos, Direction.UP));
    }

    String said() { return player.messages.get(player.messages.size() - 1).getString(); }

    BlockPos target(BlockPos base) { return ((RocketBaseBlockEntity) level.m_7702_(base)).getTargetPos(); }

    @Test
    void sneakUseLinksBasesAndPlacingTheTargeterAimsTheirRockets() {
        BlockPos base = stack(level, 0, 0, ROCKET_BASE, ROCKET_THRUSTER), orbital = stack(level, 9, 0, ORBITAL_ROCKET_BASE, ROCKET_THRUSTER);
        level.m_7731_(GROUND, Blocks.STONE.m_49966_(), 3);
        assertEquals(InteractionResult.SUCCESS, use(base, true));
        use(orbital, true);
        assertEquals(List.of("§a[Targeter] Linked Rocket Core at 0, 64, 0 (1 total)", "§a[Targeter] Linked Rocket Core at 9, 64, 0 (2 total)"),
                player.messages.stream().map(Component::getString).toList());
        // CoreX holds the x of the first linked base, which is 0.
        assertEquals(0, targeter.m_41783_().m_128451_("CoreX"));

        use(GROUND, false);
        assertSame(REDSTONE_TARGETER.get(), level.m_8055_(TARGET).m_60734_());
        assertEquals("§c[Targeter] 2 rocket(s) will strike this location!", said());
        for (BlockPos pad : List.of(base, orbital)) {
            assertEquals(TARGET, target(pad));
            // Launching each pad afterwards gives a rocket with a target at the centre of the
            // targeter block's column, 40.5 and 40.5.
            assertEquals(List.of(true, 40.5, 40.5), values(saved(power(level, pad, pad.m_122012_()))).subList(4, 7));
        }
    }

    @Test
    void aTargeterThatNamesNoBaseReportsThatLinkingFailed() {
        BlockPos base = stack(level, 0, 0, ROCKET_BASE), orbital = stack(level, 9, 0, ORBITAL_ROCKET_BASE);
        level.m_7731_(GROUND, Blocks.STONE.m_49966_(), 3);
        use(base, true);
        use(orbital, true);
        // Using it again on an already linked base removes that link, leaving only the orbital
        // base.
        use(base, true);
        assertEquals("§c[Targeter] Unlinked Rocket Core at 0, 64, 0 (1 linked)", said());
        assertEquals(9, targeter.m_41783_().m_128451_("CoreX"), "the legacy keys follow the first entry");
        // Replacing the orbital base with stone leaves no valid core, so placing reports the error
        // and the unlinked base gets no target.
        level.m_7731_(orbital, Blocks.STONE.m_49966_(), 3);
        use(GROUND, false);
        assertEquals("§4[Targeter Error] No valid rocket cores found. Link failed.", said());
        assertNull(target(base));

        // a targeter with only the legacy single link still aims that base
        targeter = new ItemStack(ModItems.REDSTONE_TARGETER.get());
        // Only CoreX and CoreY are set, and there is no link list.
        targeter.m_41784_().m_128405_("CoreX", 0);
        targeter.m_41784_().m_128405_("CoreY", 64);
        use(GROUND.m_7918_(1, 0, 0), false);
        assertEquals(TARGET.m_7918_(1, 0, 0), target(base));
    }
}
