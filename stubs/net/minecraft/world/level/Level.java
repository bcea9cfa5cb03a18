// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.Level: a world that holds blocks and entities and ticks.
// Effects it cannot show (sounds, particles, explosions) are recorded in plain lists.
package net.minecraft.world.level;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    // host side: recorded effects
    public record Explosion(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {}
    public record Particle(ParticleOptions type, double x, double y, double z) {}

    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();

    public final boolean f_46443_; // isClientSide

    private record NeighbourUpdate(BlockPos pos, Block from, BlockPos fromPos) {}
    private record ScheduledTick(BlockPos pos, Block block) {}

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<ScheduledTick, Long> scheduledTicks = new LinkedHashMap<>();
    private final Queue<NeighbourUpdate> neighbourUpdates = new ArrayDeque<>();
    private boolean updatingNeighbours;
    private long gameTime;
    private final RandomSource random = RandomSource.create();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide) { this.f_46443_ = clientSide; }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); } // getBlockState
    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); } // getBlockEntity
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); } // isEmptyBlock
    /**
     * A fixed -64 here; Minecraft takes the lowest build height from the level's dimension type.
     */
    public int m_141937_() { return -64; } // getMinBuildHeight

    // setBlock: stores the state; a new block replaces the old block entity; flag 1 tells the neighbours
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity be = entityBlock.m_142194_(pos, state);
                if (be != null) blockEntities.put(pos, be);
            }
        }
        if (!f_46443_ && !old.equals(state)) state.m_60734_().m_6807_(state, this, pos, old, false);
        if ((flags & 1) != 0) m_46672_(pos, state.m_60734_());
        // Always true here; Minecraft returns false when the state is unchanged or the position
        // lies outside the world.
        return true;
    }

    /**
     * The drop flag is ignored here; Minecraft drops the block's items when it is true.
     */
    public boolean m_46961_(BlockPos pos, boolean drop) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); } // destroyBlock

    // updateNeighborsAt: updates caused while one runs wait in the queue until it has returned
    public void m_46672_(BlockPos pos, Block block) {
        // Neighbours are updated in Direction.values() order here; Minecraft goes west, east,
        // down, up, north, south.
        for (Direction d : Direction.values()) neighbourUpdates.add(new NeighbourUpdate(pos.m_121945_(d), block, pos));
        if (updatingNeighbours) return;
        updatingNeighbours = true;
        try {
            NeighbourUpdate u;
            while ((u = neighbourUpdates.poll()) != null) {
                BlockState s = m_8055_(u.pos());
                s.m_60734_().m_6861_(s, this, u.pos(), u.from(), u.fromPos(), false);
            }
        } finally {
            updatingNeighbours = false;
        }
    }

    // hasSignal: the block at pos gives a signal in direction d
    public boolean m_276987_(BlockPos pos, Direction d) {
        BlockState s = m_8055_(pos);
        // Only the block's own signal counts here; Minecraft also counts a conductor block that is
        // strongly powered from its neighbours.
        return s.m_60734_().m_6378_(s, this, pos, d) > 0;
    }

    public boolean m_276867_(BlockPos pos) { // hasNeighborSignal
        for (Direction d : Direction.values()) if (m_276987_(pos.m_121945_(d), d)) return true;
        return false;
    }

    // scheduleTick: a tick already waiting for this block here is not scheduled twice
    public void m_186460_(BlockPos pos, Block block, int delay) {
        scheduledTicks.putIfAbsent(new ScheduledTick(pos, block), gameTime + delay);
    }

    // host side: one game tick: due block ticks (on a server), then every entity, then server players'
    // motion, then the removed leave
    public void tick() {
        gameTime++;
        List<ScheduledTick> due = new ArrayList<>();
        for (Iterator<Map.Entry<ScheduledTick, Long>> it = scheduledTicks.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<ScheduledTick, Long> e = it.next();
            if (e.getValue() <= gameTime) {
                due.add(e.getKey());
                it.remove();
            }
        }
        for (ScheduledTick t : due) {
            BlockState s = m_8055_(t.pos());
            if (this instanceof ServerLevel server && s.m_60734_() == t.block()) t.block().m_213897_(s, server, t.pos(), random);
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_()) continue;
            e.f_19790_ = e.m_20185_();
            e.f_19791_ = e.m_20186_();
            e.f_19792_ = e.m_20189_();
            e.f_19859_ = e.m_146908_();
            e.f_19860_ = e.m_146909_();
            e.f_19797_++;
            e.m_8119_();
        }
        for (Entity e : entities) if (e instanceof ServerPlayer p) p.syncMotion();
        entities.removeIf(Entity::m_213877_);
    }

    /**
     * Always adds here; a Minecraft server level refuses an entity whose UUID it already holds.
     */
    public boolean m_7967_(Entity entity) { return entities.add(entity); } // addFreshEntity

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { // getEntitiesOfClass
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            // Only the entity's position must lie in the box here; Minecraft tests the entity's
            // bounding box.
            if (type.isInstance(e) && !e.m_213877_() && box.contains(e.m_20185_(), e.m_20186_(), e.m_20189_())) found.add(type.cast(e));
        }
        return found;
    }

    public Entity m_6815_(int id) { // getEntity
        for (Entity e : entities) if (e.m_19879_() == id && !e.m_213877_()) return e;
        return null;
    }

    public Player m_46003_(UUID uuid) { // getPlayerByUUID
        for (Entity e : entities) if (e instanceof Player p && p.m_20148_().equals(uuid)) return p;
        return null;
    }

    public DamageSources m_269111_() { return damageSources; } // damageSources

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); } // playSound
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); } // playSound
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) { sounds.add(sound); } // playLocalSound

    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) { // addParticle
        particles.add(new Particle(type, x, y, z));
    }

    public void m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) { // explode
        // Only recorded here; Minecraft breaks blocks and hurts entities around the point.
        explosions.add(new Explosion(source, x, y, z, power, interaction));
    }
}
