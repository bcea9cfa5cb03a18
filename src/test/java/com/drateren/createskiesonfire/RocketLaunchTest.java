/*
 * Tests what happens when a rocket base is powered: the column of parts above it is scanned and
 * removed from the world, and one RocketEntity takes its place. That rocket's saved fields and
 * starting velocity depend on the parts and on the side the power comes from. The static helpers
 * are shared with the other rocket tests: stack builds a column at y 64, power places the redstone
 * block and requires exactly one rocket at the base, and saved with values turns a rocket's saved
 * tag into a list compared by position. The file also covers thruster exhaust on a client level
 * and keeping state through save and load.
 */
package com.drateren.createskiesonfire;

import static com.drateren.createskiesonfire.ModBlocks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RocketLaunchTest {
    @BeforeAll
    static void load() { LoadedMod.ensure(); }

    // places the parts upward from (x, 64, z) as a player would; gives the base's position
    @SafeVarargs
    static BlockPos stack(Level level, int x, int z, RegistryObject<Block>... parts) {
        BlockPos base = new BlockPos(x, 64, z);
        // Part i goes i blocks above the base, so parts[0] is the base block itself.
        for (int i = 0; i < parts.length; i++) level.m_7731_(base.m_6630_(i), parts[i].get().m_49966_(), 3);
        return base;
    }

    // sets a redstone block at side; gives the one rocket that stands at the base
    static RocketEntity power(Level level, BlockPos base, BlockPos side) {
        level.m_7731_(side, Blocks.REDSTONE_BLOCK.m_49966_(), 3);
        // Only the base's own block box is searched, so rockets launched elsewhere are not
        // counted, and exactly one must be found there.
        List<RocketEntity> rockets = level.m_45976_(RocketEntity.class, new AABB(base));
        assertEquals(1, rockets.size());
        return rockets.get(0);
    }

    /**
     * Runs a save method into an empty tag and returns the filled tag.
     */
    static CompoundTag tag(Consumer<CompoundTag> save) {
        CompoundTag tag = new CompoundTag();
        save.accept(tag);
        return tag;
    }

    static CompoundTag saved(RocketEntity rocket) { return tag(rocket::m_7380_); }

    /**
     * The order is fixed as height, payload type, fuel, flight mode, has-target, target x, target
     * z and highest y; the tests compare sublists by these positions.
     */
    static List<Object> values(CompoundTag t) {
        return List.of(t.m_128451_("RocketHeight"), t.m_128451_("PayloadType"), t.m_128451_("FuelAmount"), t.m_128451_("FlightMode"),
                t.m_128471_("HasTarget"), t.m_128459_("TargetX"), t.m_128459_("TargetZ"), t.m_128459_("HighestY"));
    }

    static void tick(Level level, int n) { for (int t = 0; t < n; t++) level.tick(); }

    static Vec3 at(Entity e) { return new Vec3(e.m_20185_(), e.m_20186_(), e.m_20189_()); }

    static void assertVec(double x, double y, double z, Vec3 v) {
        assertArrayEquals(new double[] {x, y, z}, new double[] {v.f_82479_, v.f_82480_, v.f_82481_}, 1e-9, v.toString());
    }

    @Test
    void aPoweredBaseLaunchesItsColumnLeaningAwayFromThePower() {
        ServerLevel level = new ServerLevel();
        BlockPos base = stack(level, 0, 0, ROCKET_BASE, ROCKET_THRUSTER, FUEL_TANK, ROCKET_HULL, EXPLOSIVE_PAYLOAD, ROCKET_NOSE_CONE);
        RocketEntity rocket = power(level, base, base.m_122012_());
        assertVec(0.5, 64, 0.5, at(rocket));
        // Six parts, explosive payload type 1, one fuel unit from one tank, flight mode 0 and no
        // target.
        assertEquals(List.of(6, 1, 1, 0, false), values(saved(rocket)).subList(0, 5));
        assertVec(0, 1.0, 0.65, rocket.m_20184_());
        // All six column blocks, the base included, are gone from the world.
        for (int i = 0; i < 6; i++) assertTrue(level.m_46859_(base.m_6630_(i)));

        // A lone base powered from directly below still launches, as a height-1 rocket.
        assertEquals(1, power(level, stack(level, 9, 0, ROCKET_BASE), new BlockPos(9, 63, 0)).getRocketHeight());
    }

    @Test
    void anOrbitalBaseLaunchesStraightUpAtTwoPlusHalfTheThrust() {
        ServerLevel level = new ServerLevel();
        BlockPos base = stack(level, 0, 0, ORBITAL_ROCKET_BASE, BRASS_THRUSTER, BRASS_THRUSTER, COPPER_THRUSTER);
        RocketEntity rocket = power(level, base, base.m_122012_());
        // With no payload and no fuel tanks, payload and fuel are 0, and the orbital base starts
        // the rocket in flight mode 1.
        assertEquals(List.of(4, 0, 0, 1), values(saved(rocket)).subList(0, 4));
        // By the rule in the test's name, 4.75 = 2 + 5.5 / 2, so these three thrusters add up to
        // 5.5.
        assertVec(0, 4.75, 0, rocket.m_20184_());
        assertTrue(level.m_46859_(base.m_6630_(3)));
    }

    @Test
    void theScanStopsAtTheFirstUnknownBlockAndTheTopPayloadDecides() {
        ServerLevel level = new ServerLevel();
        // Base, gas, fission, brass and a fuel tank; the stone at +5 ends the scan, so the tank at
        // +6 is not part of the rocket.
        BlockPos base = stack(level, 0, 0, ROCKET_BASE, GAS_PAYLOAD, FISSION_PAYLOAD, BRASS_PAYLOAD, FUEL_TANK);
        level.m_7731_(base.m_6630_(5), Blocks.STONE.m_49966_(), 3);
        level.m_7731_(base.m_6630_(6), FUEL_TANK.get().m_49966_(), 3);
        RocketEntity rocket = power(level, base, base.m_122019_());
        // Height 5 runs from the base to the first tank; payload 4 comes from brass, the topmost
        // of the three payloads; fuel is 1.
        assertEquals(List.of(5, 4, 1), values(saved(rocket)).subList(0, 3));
        // The scanned blocks up to +4 are cleared, while the stone and the tank beyond it stay.
        assertTrue(level.m_46859_(base.m_6630_(4)));
        assertSame(Blocks.STONE, level.m_8055_(base.m_6630_(5)).m_60734_());
        assertSame(FUEL_TANK.get(), level.m_8055_(base.m_6630_(6)).m_60734_());
        assertVec(0, 0.9, -0.5, rocket.m_20184_()); // powered from the south it leans north
    }

    @Test
    void powerFromEastOrWestLeansAwayAndPowerFromBelowLaunchesUpright() {
        ServerLevel level = new ServerLevel();
        for (Direction side : List.of(Direction.EAST, Direction.WEST, Direction.DOWN)) {
            // Each side gets its own base, 9 blocks apart in x by the direction's ordinal.
            BlockPos base = stack(level, side.ordinal() * 9, 0, ROCKET_BASE, ROCKET_THRUSTER);
            // The x lean is 0.65 against the power's x step; DOWN has no x step, so that rocket
            // goes straight up. The vertical speed is 0.9 for this two-part rocket.
            assertVec(-0.65 * side.dx, 0.9, 0, power(level, base, base.m_121945_(side)).m_20184_());
        }
    }

    @Test
    void aPoweredThrusterGivesOffExhaustOnTheClient() {
        ClientLevel level = new ClientLevel();
        BlockPos pos = stack(level, 0, 0, ROCKET_THRUSTER);
        Block thruster = ROCKET_THRUSTER.get();
        RandomSource random = RandomSource.create(3);
        // Unpowered, 50 animation calls give no particles and no sounds.
        for (int i = 0; i < 50; i++) thruster.m_214162_(level.m_8055_(pos), level, pos, random);
        assertTrue(level.particles.isEmpty() && level.sounds.isEmpty());
        level.m_7731_(pos.m_122024_(), Blocks.REDSTONE_BLOCK.m_49966_(), 3);
        for (int i = 0; i < 50; i++) thruster.m_214162_(level.m_8055_(pos), level, pos, random);
        // Powered, each call gives two particles, so 50 calls give 100.
        assertEquals(100, level.particles.size());
        assertTrue(level.sounds.size() > 0 && level.sounds.size() < 50); // now and then
    }

    @Test
    void basesRocketsAndExplosionsKeepTheirStateThroughSaveAndLoad() {
        ServerLevel level = new ServerLevel(), reloaded = new ServerLevel();
        // The target set on the first base is saved to a tag and then loaded into a new base at
        // the same position in the second level.
        BlockPos base = stack(level, 0, 0, ORBITAL_ROCKET_BASE, FUEL_TANK, FUEL_TANK, GAS_PAYLOAD);
        ((RocketBaseBlockEntity) level.m_7702_(base)).setTargetPos(new BlockPos(30, 70, -8));
        // the chunk loads again: a new base entity reads the tag, and its rocket still gets the target
        stack(reloaded, 0, 0, ORBITAL_ROCKET_BASE, FUEL_TANK, FUEL_TANK, GAS_PAYLOAD);
        ((RocketBaseBlockEntity) reloaded.m_7702_(base)).m_142466_(tag(((RocketBaseBlockEntity) level.m_7702_(base))::m_183515_));
        RocketEntity rocket = power(reloaded, base, base.m_122012_());
        tick(reloaded, 15);
        CompoundTag rocketTag = saved(rocket);
        // Height 4, gas payload 5, two tanks burnt down to 1 after 15 ticks at one unit per 10,
        // mode 1, and the target at block centres 30.5 and -7.5.
        assertEquals(List.of(4, 5, 1, 1, true, 30.5, -7.5), values(rocketTag).subList(0, 7));
        RocketEntity copy = ModEntities.ROCKET.get().create(reloaded);
        // Loading the tag into a new rocket and saving it again must give back all eight values.
        copy.m_7378_(rocketTag);
        assertEquals(values(rocketTag), values(saved(copy)));

        WariumExplosionEntity blast = new WariumExplosionEntity(level, 0.5, 64, 0.5, 7.5f);
        level.m_7967_(blast);
        // 395 ticks in, the blast's saved state is loaded into a new entity in the other level.
        tick(level, 395);
        WariumExplosionEntity resumed = ModEntities.WARIUM_EXPLOSION.get().create(reloaded);
        resumed.m_7378_(tag(blast::m_7380_));
        // The power of 7.5 survives the save and load.
        assertEquals(7.5f, tag(resumed::m_7380_).m_128457_("ExplosionPower"));
        reloaded.m_7967_(resumed);
        tick(reloaded, 5);
        assertFalse(resumed.m_213877_());
        reloaded.tick();
        assertTrue(resumed.m_213877_()); // resumed at 395, it ends after 400
    }
}
