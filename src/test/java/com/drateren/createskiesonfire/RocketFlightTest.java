/*
 * Runs rockets through whole flights in a test ServerLevel: launch thrust and fuel burn, homing,
 * the orbital climb and drop, payload detonations, impact breakage, the lasting blast entity and
 * the warhead detector. It reuses RocketLaunchTest's stack, power, tick and saved helpers. Its own
 * helpers are fall, which spawns a rocket already descending from rest, land, which ticks until
 * the rocket is removed or 500 ticks pass, and fill and count, which build and inspect square
 * layers. drop and broken replace the level field with a new level, so every helper called after
 * them acts on that new level.
 */
package com.drateren.createskiesonfire;

import static com.drateren.createskiesonfire.ModBlocks.*;
import static com.drateren.createskiesonfire.RocketLaunchTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level.ExplosionInteraction;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RocketFlightTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with its own level and
     * player.
     */
    ServerLevel level = new ServerLevel();
    ServerPlayer player = new ServerPlayer(level);

    @BeforeAll
    static void load() { LoadedMod.ensure(); }

    // blocks from (-r, y, -r) to (r, y, r)
    void fill(int r, int y, Block block) {
        for (int x = -r; x <= r; x++) for (int z = -r; z <= r; z++) level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
    }

    // a descending (mode 2) rocket at rest at its peak over (0, 0), as after the switch above Y 350
    RocketEntity fall(double y, int height, int payload) {
        // Mode 2 is the descent; zeroing the velocity starts the fall from rest, which is what the
        // n(n+1)/8 fall distances used below assume.
        RocketEntity rocket = new RocketEntity(level, 0.5, y, 0.5, height, payload, 2);
        rocket.m_20334_(0, 0, 0);
        level.m_7967_(rocket);
        return rocket;
    }

    /**
     * The 500-tick cap ends the loop even when a rocket never removes itself.
     */
    void land(RocketEntity rocket) { for (int t = 0; t < 500 && !rocket.m_213877_(); t++) level.tick(); }

    <T extends Entity> List<T> all(Class<T> type) { return level.m_45976_(type, new AABB(0, 0, 0, 0, 0, 0).m_82400_(500)); }

    @Test
    void aLaunchedRocketThrustsBurnsItsFuelFallsNoseDownAndLeavesBelowTheWorld() {
        // A four-part rocket with one fuel tank and no payload, powered on the side at
        // base.m_122012_().
        BlockPos base = stack(level, 0, 0, ROCKET_BASE, ROCKET_THRUSTER, FUEL_TANK, ROCKET_NOSE_CONE);
        RocketEntity rocket = power(level, base, base.m_122012_());
        tick(level, 59);
        double climb = rocket.m_20184_().f_82480_;
        // After 59 ticks the vertical speed is still above 4; one tick later it is lower than
        // that.
        assertTrue(climb > 4); // thrust for the first 60 ticks
        level.tick();
        assertTrue(rocket.m_20184_().f_82480_ < climb);
        assertTrue(rocket.m_20189_() > 30 && rocket.m_146909_() < 20); // leans south, nose up
        land(rocket);
        // The rocket must remove itself at or below y -64 and leave no RocketEntity within 500
        // blocks of the origin.
        assertTrue(rocket.m_213877_() && rocket.m_20186_() <= -64 && all(RocketEntity.class).isEmpty());
        assertTrue(rocket.m_146909_() > 170 && Math.abs(rocket.m_146908_()) > 170); // nose down, facing +Z
    }

    @Test
    void fuelKeepsTheThrustOnBurningOneUnitEveryTwentyTicksUnderTheSpeedCap() {
        // A height-1 rocket in mode 0 with ten units of fuel and nothing built under it.
        RocketEntity rocket = new RocketEntity(level, 0.5, 64, 0.5, 1, 0, 0);
        rocket.setFuelAmount(10);
        level.m_7967_(rocket);
        double top = 0;
        for (int t = 1; t <= 200; t++) {
            level.tick();
            top = Math.max(top, rocket.m_20184_().m_82553_());
            // Integer division gives the expected burn: fuel stays 10 through tick 19, reads 9 at
            // tick 20, and reaches 0 at tick 200.
            assertEquals(10 - t / 20, rocket.getFuelAmount());
        }
        // The largest speed seen over all 200 ticks must be exactly the cap of 6.
        assertEquals(6.0, top, 1e-9);
        level.tick();
        assertTrue(rocket.m_20184_().f_82480_ < 6.0); // no thrust once the fuel is gone after tick 60
    }

    @Test
    void homingPullsTowardATargetFartherThanTwoBlocksWhileThrusting() {
        // Two rockets that are the same except for the target: 10 blocks east for far, 2 blocks
        // east for near.
        RocketEntity far = new RocketEntity(level, 0.5, 64, 0.5, 1, 0, 0), near = new RocketEntity(level, 0.5, 64, 0.5, 1, 0, 0);
        far.setTarget(10.5, 0.5);
        near.setTarget(2.5, 0.5);
        level.m_7967_(far);
        level.m_7967_(near);
        level.tick();
        // One tick gives the far rocket an x speed of 0.05 scaled once by 0.997; the rocket whose
        // target is 2 blocks away gets no pull at all.
        assertEquals(0.05 * 0.997, far.m_20184_().f_82479_, 1e-9);
        assertEquals(0, near.m_20184_().f_82479_);
        // After 100 ticks in total the thrust is over, so the next tick only scales vx by 0.997
        // and adds no pull.
        tick(level, 99);
        double vx = far.m_20184_().f_82479_;
        level.tick();
        assertEquals(vx * 0.997, far.m_20184_().f_82479_, 1e-9); // no steering without thrust
    }

    @Test
    void anOrbitalRocketClimbsAtMostFourAndAbove350DropsOntoItsTarget() {
        // Two fuel tanks on an orbital base; at one unit every 10 ticks, fuel reads 1 at tick 10
        // and 0 at tick 20.
        BlockPos base = stack(level, 0, 0, ORBITAL_ROCKET_BASE, FUEL_TANK, FUEL_TANK, BRASS_THRUSTER);
        ((RocketBaseBlockEntity) level.m_7702_(base)).setTargetPos(new BlockPos(100, 64, -50));
        RocketEntity rocket = power(level, base, base.m_122012_());
        double y = 0;
        // The loop runs while the saved FlightMode is 1 and records y before each tick, so on exit
        // y holds the height just before the switch to descent.
        for (int t = 1; saved(rocket).m_128451_("FlightMode") == 1; t++) {
            y = rocket.m_20186_();
            level.tick();
            assertTrue(rocket.m_20184_().f_82480_ <= 4.0);
            if (t == 10 || t == 20) assertEquals(2 - t / 10, rocket.getFuelAmount());
        }
        assertTrue(y > 350);
        // At the switch the rocket is placed over the target block's centre, 100.5 and -49.5, one
        // block below that last height.
        assertVec(100.5, y - 1, -49.5, at(rocket));
        land(rocket); // it falls ever faster, to at most 6 a tick
        // The fall ends at a speed of -6 straight down, with no sideways drift away from the
        // target.
        assertVec(0, -6.0, 0, rocket.m_20184_());
        assertVec(100.5, rocket.m_20186_(), -49.5, at(rocket));
    }

    /**
     * Builds a new level with a 17 by 17 bedrock floor at y 63 and a player 3 blocks east of the
     * impact point, then drops a height-6 rocket with the given payload from y 70.
     */
    void drop(int payload) {
        level = new ServerLevel();
        fill(8, 63, Blocks.BEDROCK);
        player = new ServerPlayer(level);
        player.m_6034_(3.5, 64, 0.5);
        level.m_7967_(player);
        land(fall(70, 6, payload)); // meets the floor at 1.5 a tick: power (1 + 6 / 2) * 1.75
    }

    void assertBlast(float power, ExplosionInteraction interaction) {
        // The level is new for each drop, so exactly one explosion must be recorded.
        assertEquals(1, level.explosions.size());
        assertEquals(power, level.explosions.get(0).power(), 1e-5);
        assertEquals(interaction, level.explosions.get(0).interaction());
    }

    /**
     * Reads the effects of the first area effect cloud found, so it needs the last drop to have
     * left at least one.
     */
    List<MobEffect> effects() { return all(AreaEffectCloud.class).get(0).effects.stream().map(e -> e.effect()).toList(); }

    @Test
    void eachPayloadDetonatesInItsOwnWay() {
        // Payloads 0 and 1 use the 7.0 power; the others are checked at half of it for 2, a tenth
        // for 3, 2.5 times for 4, 3 times for 7, and 2.0 for 6.
        drop(0);
        assertBlast(7.0f, ExplosionInteraction.TNT);
        drop(1);
        assertBlast(7.0f, ExplosionInteraction.TNT);
        // Payload 1 also leaves one WariumExplosionEntity in the level.
        assertEquals(1, all(WariumExplosionEntity.class).size());
        drop(2);
        assertBlast(3.5f, ExplosionInteraction.NONE);
        // count over radius 8 at y 64, just above the floor, must find at least one block of the
        // two kinds the blast places.
        assertTrue(count(8, b -> b == Blocks.f_50083_ || b == Blocks.f_49991_) > 0);
        drop(3);
        assertBlast(0.7f, ExplosionInteraction.NONE);
        // After payload 3 the player is no longer at x 3.5.
        assertNotEquals(3.5, player.m_20185_());
        drop(4);
        assertBlast(17.5f, ExplosionInteraction.NONE);
        assertEquals(0, player.getHealth());
        drop(5);
        assertEquals(List.of(MobEffects.f_19614_, MobEffects.f_19604_), effects());
        drop(7);
        assertBlast(21.0f, ExplosionInteraction.TNT);
        assertEquals(List.of(MobEffects.f_19615_, MobEffects.f_19610_), effects());
        assertTrue(level.sounds.contains(SoundEvents.f_12090_));
        drop(6);
        assertBlast(2.0f, ExplosionInteraction.NONE);
        List<PrimedTnt> tnt = all(PrimedTnt.class);
        // The cluster leaves five to eight primed TNT, each with a fuse of 20 to 39 ticks.
        assertTrue(tnt.size() >= 5 && tnt.size() <= 8);
        for (PrimedTnt t : tnt) assertTrue(t.getFuse() >= 20 && t.getFuse() < 40);
    }

    @Test
    void theClusterBurstsOnlyWhileFallingWithGroundOneToFifteenBelow() {
        // A single bedrock block at (0, 63, 0) is the ground for both rockets.
        fill(0, 63, Blocks.BEDROCK);
        // Mode 1 with payload 6, one block above the bedrock; it is climbing, so it must not
        // burst.
        RocketEntity rising = new RocketEntity(level, 0.5, 64, 0.5, 1, 6, 1);
        level.m_7967_(rising);
        // From rest at y 80 it falls 0.75 in 2 ticks, to 79.25, 16 whole blocks above the bedrock;
        // the third tick takes it to 78.5, 15 above, and it bursts then.
        RocketEntity falling = fall(80, 1, 6);
        tick(level, 2);
        assertTrue(all(PrimedTnt.class).isEmpty()); // the ground is 16 below
        level.tick();
        assertTrue(falling.m_213877_() && !rising.m_213877_() && !all(PrimedTnt.class).isEmpty());
    }

    // a 5x5 stone layer at y 64, centre given, on bedrock; how many layer blocks a rocket falling from y breaks
    int broken(double y, Block centre) {
        // A new level for each call, so breakage from an earlier call does not carry over.
        level = new ServerLevel();
        fill(2, 63, Blocks.BEDROCK);
        fill(2, 64, Blocks.STONE);
        fill(0, 64, centre);
        // A height-1 rocket with no payload, dropped from rest at the given y.
        land(fall(y, 1, 0));
        // A layer block counts as broken when it is now Blocks.f_50016_.
        return count(2, b -> b == Blocks.f_50016_);
    }

    // blocks at y 64 from (-r, -r) to (r, r) that match
    int count(int r, Predicate<Block> match) {
        int n = 0;
        for (int x = -r; x <= r; x++) for (int z = -r; z <= r; z++) if (match.test(level.m_8055_(new BlockPos(x, 64, z)).m_60734_())) n++;
        return n;
    }

    @Test
    void theFallHeightSetsHowWideAndHowHardTheRocketBreaks() {
        // from rest it reaches y 64.5 after n ticks, a fall of n(n+1)/8: 81 (n 25), 52.5 (n 20), 9 (n 8)
        assertEquals(25, broken(64.5 + 81, Blocks.STONE));
        assertEquals(9, broken(64.5 + 52.5, Blocks.STONE));
        assertEquals(1, broken(64.5 + 9, Blocks.STONE));
        assertEquals(0, broken(64.5 + 9, Blocks.REDSTONE_BLOCK)); // strength 4.5 is below its 5
        // A bedrock centre survives even the 81-block fall, so only the 24 blocks around it break.
        assertEquals(24, broken(64.5 + 81, Blocks.BEDROCK));
    }

    @Test
    void wariumExplosionPullsAndHurtsForFortyTicksDrawsOnTheClientAndEnds() {
        // The player stands 10 blocks east of the blast centre.
        player.m_6034_(10.5, 64, 0.5);
        level.m_7967_(player);
        WariumExplosionEntity blast = new WariumExplosionEntity(level, 0.5, 64, 0.5, 5.0f);
        level.m_7967_(blast);
        tick(level, 400);
        // After 400 ticks the player has 12.5 health left: three hits of 2.5 from 20.
        assertEquals(20 - 3 * 2.5f, player.getHealth());
        assertTrue(player.m_20184_().f_82479_ < 0 && !blast.m_213877_()); // pulled in
        // The 401st tick removes the blast.
        level.tick();
        assertTrue(blast.m_213877_());

        // the client's copy of a power 2 blast draws the ring (smoke), then the stem (f_123755_), then the
        // cap (f_123756_) up at twice its radius of 4, not the default power's 10
        ClientLevel client = new ClientLevel();
        WariumExplosionEntity copy = ModEntities.WARIUM_EXPLOSION.get().create(client);
        // Copying the synced data of a power-2 server entity gives the client copy that power
        // without any spawn message.
        copy.m_20088_().assignValues(new WariumExplosionEntity(level, 0.5, 64, 0.5, 2.0f).m_20088_());
        copy.m_6034_(0.5, 64, 0.5);
        client.m_7967_(copy);
        tick(client, 300);
        assertTrue(client.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123755_));
        assertTrue(client.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123756_ && p.y() > 71));
        // No particle reaches y 74, 10 blocks above the centre.
        assertTrue(client.particles.stream().allMatch(p -> p.y() < 74));
    }

    /**
     * Asks the block at pos for its signal on the UP side; these tests expect 0 or 15.
     */
    int signal(BlockPos pos) { return level.m_8055_(pos).m_60734_().m_6378_(level.m_8055_(pos), level, pos, Direction.UP); }

    @Test
    void theDetectorSignalsWhileADescendingRocketIsNearAndTellsItsNeighbours() {
        // The detector is at x 20, and a two-block rocket stands on a base right beside it at x
        // 21.
        BlockPos detector = stack(level, 20, 0, WARHEAD_DETECTOR), base = stack(level, 21, 0, ROCKET_BASE, ROCKET_NOSE_CONE);
        // A bedrock column from y 40 to 63 under (0, 0) gives the incoming rocket something to
        // hit.
        for (int y = 40; y < 64; y++) fill(0, y, Blocks.BEDROCK);
        level.m_7967_(new RocketEntity(level, 0.5, 70, 0.5, 1, 0, 1));
        tick(level, 10);
        assertEquals(0, signal(detector)); // a climbing rocket is no threat
        RocketEntity incoming = fall(120, 1, 0);
        tick(level, 9);
        assertEquals(0, signal(detector)); // polled every 10 ticks
        level.tick();
        // The tenth tick after the incoming rocket appears is the next poll, and it sees the
        // rocket.
        assertEquals(15, signal(detector));
        // the neighbouring base was told, and launched
        assertTrue(level.m_46859_(base.m_7494_()));
        assertEquals(1, level.m_45976_(RocketEntity.class, new AABB(base)).size());
        land(incoming);
        // With the rocket gone, the next poll within 10 ticks drops the signal back to 0.
        tick(level, 10);
        assertEquals(0, signal(detector));
    }
}
