/*
 * Simulates a launched rocket whose m_8119_ steps its velocity by one of three flight modes, caps
 * and applies it, turns the body, breaks blocks on fast descents, draws exhaust on the client, and
 * finally sets off a payload chosen by an integer type. Height, payload, mode and fuel live in
 * synced entity data, while the target and peak height are plain fields that persist only through
 * m_7378_ and m_7380_. The full constructor seeds mode, peak height and launch speed, and
 * setTarget turns on homing in mode 0 and the jump to the target column in mode 1.
 */
package com.drateren.createskiesonfire;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class RocketEntity extends Entity {

    /**
     * All four accessors use the integer serializer and get their starting values in m_8097_;
     * ROCKET_HEIGHT feeds explosion power as min(15, 1 + height × 0.5), so height 6 gives 4.0.
     */
    private static final EntityDataAccessor<Integer> ROCKET_HEIGHT =
            SynchedEntityData.m_135353_(RocketEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Values 1 to 7 each pick their own impact branch and any other value falls through to the
     * plain TNT-style blast; 6 also enables the airburst check.
     */
    private static final EntityDataAccessor<Integer> PAYLOAD_TYPE =
            SynchedEntityData.m_135353_(RocketEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Has no getter or setter and is written only by the constructor, the mode 1 to 2 switch and
     * the tag reader.
     */
    private static final EntityDataAccessor<Integer> FLIGHT_MODE =
            SynchedEntityData.m_135353_(RocketEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Fuel raises thrust linearly and is spent one unit every 20 counter steps in mode 0 or every
     * 10 in mode 1; spending needs fuel above zero, so it never goes negative.
     */
    private static final EntityDataAccessor<Integer> FUEL_AMOUNT =
            SynchedEntityData.m_135353_(RocketEntity.class, EntityDataSerializers.f_135028_);

    // Mode: 0 = parabolic/ballistic, 1 = ascending (orbital), 2 = descending
    private double targetX = 0;
    private double targetZ = 0;
    /**
     * Guards every use of targetX and targetZ, so their zero defaults are ignored until setTarget
     * or a saved HasTarget flag sets it.
     */
    private boolean hasTarget = false;
    /**
     * Peak height so far; the drop from it to the current height sizes the impact demolition,
     * which is why the full constructor seeds it with the spawn height.
     */
    private double highestY = 0;

    /**
     * Leaves target, peak height and launch speed untouched, so synced values keep their m_8097_
     * starting values until a caller or m_7378_ sets them.
     */
    public RocketEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * Fuel is not set here and stays 0, so unless setFuelAmount is called the rocket climbs only
     * on the 60 steps of free thrust in mode 0.
     */
    public RocketEntity(Level level, double x, double y, double z, int height, int payloadType, int flightMode) {
        this(ModEntities.ROCKET.get(), level);
        this.m_6034_(x, y, z);
        this.setRocketHeight(height);
        this.setPayloadType(payloadType);
        this.f_19804_.m_135381_(FLIGHT_MODE, flightMode);
        this.highestY = y;
        // Give initial burst upward
        this.m_20334_(0, 1.2, 0);
    }

    /**
     * Only the horizontal coordinates are stored; the target's height plays no part.
     */
    public void setTarget(double tx, double tz) {
        this.targetX = tx;
        this.targetZ = tz;
        this.hasTarget = true;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(ROCKET_HEIGHT, 1);
        this.f_19804_.m_135372_(PAYLOAD_TYPE, 0);
        this.f_19804_.m_135372_(FLIGHT_MODE, 0);
        this.f_19804_.m_135372_(FUEL_AMOUNT, 0);
    }

    public int getRocketHeight() { return this.f_19804_.m_135370_(ROCKET_HEIGHT); }
    public void setRocketHeight(int height) { this.f_19804_.m_135381_(ROCKET_HEIGHT, height); }
    public int getPayloadType() { return this.f_19804_.m_135370_(PAYLOAD_TYPE); }
    public void setPayloadType(int type) { this.f_19804_.m_135381_(PAYLOAD_TYPE, type); }
    public int getFuelAmount() { return this.f_19804_.m_135370_(FUEL_AMOUNT); }
    public void setFuelAmount(int amount) { this.f_19804_.m_135381_(FUEL_AMOUNT, amount); }

    /**
     * Order matters: velocity is built from the mode, capped, applied and stored back, then
     * rotation, demolition, effects, airburst and impact all read that final value; the airburst
     * returns early so a removed rocket never also runs the impact branch.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        Vec3 velocity = this.m_20184_();
        int flightMode = this.f_19804_.m_135370_(FLIGHT_MODE);
        // Updated before this step's move, so the peak reflects the position the previous step
        // ended at.
        this.highestY = Math.max(this.highestY, this.m_20186_());

        // Fuel consumption; the first 60 ticks always have thrust
        int fuel = getFuelAmount();
        // With no fuel and the counter at 60 or more, mode 0 drops into its gravity branch.
        boolean hasThrust = (fuel > 0) || (this.f_19797_ < 60);

        if (flightMode == 0) {
            // Ballistic / Launch Vector
            if (hasThrust) {
                // Example: fuel 5 adds 0.06 + 0.05 = 0.11 to vertical speed each step; during free
                // thrust with no fuel it is 0.06.
                double thrustPower = 0.06 + (fuel * 0.01);
                velocity = velocity.m_82520_(0, thrustPower, 0);

                if (this.f_19797_ % 20 == 0 && fuel > 0) {
                    setFuelAmount(fuel - 1);
                }

                // Soft homing towards target
                if (hasTarget) {
                    double dx = targetX - this.m_20185_();
                    double dz = targetZ - this.m_20189_();
                    double dist = Math.sqrt(dx * dx + dz * dz);
                    // Skipping within 2 blocks keeps the division away from a near-zero distance.
                    if (dist > 2) {
                        // Steering stays capped at 0.08 beyond 6.25 blocks, since 0.5 / 6.25 =
                        // 0.08; at 10 blocks it is 0.05 along the unit direction to the target.
                        double steerForce = Math.min(0.08, 0.5 / dist);
                        velocity = velocity.m_82520_(dx / dist * steerForce, 0, dz / dist * steerForce);
                    }
                }
            } else {
                // Without thrust a fixed 0.05 is taken off vertical speed each step as gravity.
                velocity = velocity.m_82520_(0, -0.05, 0);
            }
            // Drag of 0.3 percent per step applies in mode 0 only.
            velocity = velocity.m_82490_(0.997);
        } else if (flightMode == 1) {
            // Orbital / Ascending
            double orbitalThrust = 0.15 + (fuel * 0.02);
            // Mode 1 discards horizontal motion and adds 0.15 + 0.02 × fuel to vertical speed,
            // capped at 4.0, with no grace period involved; fuel 10 adds 0.35, so 1.2 becomes
            // 1.55.
            velocity = new Vec3(0, Math.min(4.0, velocity.f_82480_ + orbitalThrust), 0);

            // Burns a unit every 10 steps, twice as often as mode 0.
            if (this.f_19797_ % 10 == 0 && fuel > 0) {
                setFuelAmount(fuel - 1);
            }

            // Above height 350 the mode flips to 2, the rocket jumps to the target column at its
            // current height if a target exists, and it starts falling at 1.0, so the next step
            // runs the descending branch.
            if (this.m_20186_() > 350.0) {
                this.f_19804_.m_135381_(FLIGHT_MODE, 2); // Switch to descending
                if (hasTarget) {
                    this.m_6034_(targetX, this.m_20186_(), targetZ);
                }
                velocity = new Vec3(0, -1.0, 0);
            }
        } else if (flightMode == 2) {
            // Descending - accelerate downward up to a capped fall speed
            velocity = new Vec3(0, Math.max(-6.0, velocity.f_82480_ - 0.25), 0);
        }

        // Cap speed
        double speed = velocity.m_82553_();
        // Rescaling the unit vector to 6.0 keeps the direction and only trims the length.
        if (speed > 6.0) {
            velocity = velocity.m_82541_().m_82490_(6.0);
        }

        // Apply movement
        this.m_6034_(
                this.m_20185_() + velocity.f_82479_,
                this.m_20186_() + velocity.f_82480_,
                this.m_20189_() + velocity.f_82481_
        );
        // Stored back so the next step starts from the capped velocity.
        this.m_20256_(velocity);

        // Rotate rocket to face direction of travel
        if (velocity.m_82556_() > 1e-5) {
            double horizontalDistance = Math.sqrt(velocity.f_82479_ * velocity.f_82479_ + velocity.f_82481_ * velocity.f_82481_);
            if (horizontalDistance > 0.01) {
                // atan2 of z over x plus 90 degrees turns travel direction into yaw; yaw is left
                // alone in near-vertical flight, where that angle is unstable.
                float newYaw = (float) (Math.atan2(velocity.f_82481_, velocity.f_82479_) * (180.0 / Math.PI)) + 90.0f;
                // interpolate yaw smoothly, the short way round
                this.m_146922_(this.m_146908_() + Mth.m_14177_(newYaw - this.m_146908_()) * 0.05f);
            }
            
            // Pitch is the angle from straight up: 0 rising vertically, 90 level, 180 falling
            // straight down; it closes 10 percent of the gap per step.
            float newPitch = (float) (Math.atan2(horizontalDistance, velocity.f_82480_) * (180.0 / Math.PI));
            this.m_146926_(this.m_146909_() + (newPitch - this.m_146909_()) * 0.1f);
            
            // Copies the new yaw and pitch into f_19859_ and f_19860_ so both pairs hold the same
            // angles.
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
        }

        // Despawn if fallen deep into the void
        if (this.m_20186_() <= this.m_9236_().m_141937_()) {
            this.m_146870_();
        }

        // Impact demolition (breaking blocks on impact)
        if (!this.m_9236_().f_46443_ && velocity.f_82480_ < -0.3) {
            // Example: a 100-block drop gives radius 2, a 5 by 5 square, with strength 50; a
            // 40-block drop gives radius 1 and strength 20; 30 or less touches only the rocket's
            // own column.
            double fallHeight = this.highestY - this.m_20186_();
            int breakRadius = fallHeight > 80 ? 2 : (fallHeight > 30 ? 1 : 0);
            float breakStrength = (float) Math.min(50.0, fallHeight * 0.5);

            BlockPos rocketPos = this.m_20183_();
            for (int bx = -breakRadius; bx <= breakRadius; bx++) {
                for (int bz = -breakRadius; bz <= breakRadius; bz++) {
                    BlockPos target = rocketPos.m_7918_(bx, 0, bz);
                    BlockState targetState = this.m_9236_().m_8055_(target);
                    // Only the rocket's own layer is checked, and a block is broken only when its
                    // m_60800_ value is at least 0 and below breakStrength and m_60795_ is false.
                    if (!targetState.m_60795_() && targetState.m_60800_(this.m_9236_(), target) >= 0 && targetState.m_60800_(this.m_9236_(), target) < breakStrength) {
                        this.m_9236_().m_46961_(target, false);
                        ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123797_,
                                target.m_123341_() + 0.5, target.m_123342_() + 0.5, target.m_123343_() + 0.5,
                                3, 0.3, 0.3, 0.3, 0.1);
                    }
                }
            }
        }

        // High quality exhaust effects on client side
        if (this.m_9236_().f_46443_) {
            // Count grows with squared speed: 2 when still, 12 at speed 1.
            int particleCount = (int) (2 + velocity.m_82556_() * 10);
            double exDx = -velocity.f_82479_ * 0.3;
            // Exhaust heads against travel at 30 percent of the speed plus an extra 0.3 downward.
            double exDy = -velocity.f_82480_ * 0.3 - 0.3;
            double exDz = -velocity.f_82481_ * 0.3;
            for (int i = 0; i < particleCount; i++) {
                // Main exhaust flame
                this.m_9236_().m_7106_(ModParticles.ROCKET_EXHAUST.get(),
                        this.m_20185_() + (this.f_19796_.m_188501_() - 0.5) * 0.3,
                        this.m_20186_() + 0.1,
                        this.m_20189_() + (this.f_19796_.m_188501_() - 0.5) * 0.3,
                        exDx + (this.f_19796_.m_188501_() - 0.5) * 0.15,
                        exDy - this.f_19796_.m_188501_() * 0.3,
                        exDz + (this.f_19796_.m_188501_() - 0.5) * 0.15);

                // Smoke trail
                this.m_9236_().m_7106_(ParticleTypes.f_123777_,
                        this.m_20185_() + (this.f_19796_.m_188501_() - 0.5) * 0.6,
                        this.m_20186_() - 0.1,
                        this.m_20189_() + (this.f_19796_.m_188501_() - 0.5) * 0.6,
                        exDx * 0.5, exDy * 0.3, exDz * 0.5);

                // Occasional sparkles
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123745_,
                            this.m_20185_(),
                            this.m_20186_() - 0.2,
                            this.m_20189_(),
                            exDx * 0.2, exDy * 0.5, exDz * 0.2);
                }
            }

            // Rocket exhaust sound
            if (this.f_19797_ % 10 == 0) {
                // Client-only sound every 10 counter steps, at volume 0.5 and pitch 0.7.
                this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_11932_, SoundSource.NEUTRAL,
                        0.5f, 0.7f, false);
            }
        }

        // Airburst mid-air detonation for Fragmentation Rockets (payload type 6)
        if (!this.m_9236_().f_46443_ && velocity.f_82480_ < 0.0 && this.getPayloadType() == 6) {
            boolean airburst = false;
            // Scans the 15 blocks straight below; the first that passes m_60804_ triggers the
            // burst, so a descending type 6 rocket bursts up to 15 blocks above a surface.
            for (int i = 1; i <= 15; i++) {
                if (this.m_9236_().m_8055_(this.m_20183_().m_6625_(i)).m_60804_(this.m_9236_(), this.m_20183_().m_6625_(i))) {
                    airburst = true;
                    break;
                }
            }
            if (airburst) {
                int submunitions = 5 + this.f_19796_.m_188503_(4);
                for (int i = 0; i < submunitions; i++) {
                    PrimedTnt tnt = new PrimedTnt(EntityType.f_20515_, this.m_9236_());
                    tnt.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                    // Each charge inherits the rocket's velocity plus random spread, scaled 1.5
                    // sideways against 0.5 vertically.
                    tnt.m_20334_(velocity.f_82479_ + (this.f_19796_.m_188501_() - 0.5) * 1.5,
                                 velocity.f_82480_ + (this.f_19796_.m_188501_() - 0.5) * 0.5,
                                 velocity.f_82481_ + (this.f_19796_.m_188501_() - 0.5) * 1.5);
                    tnt.m_32085_(20 + this.f_19796_.m_188503_(20));
                    this.m_9236_().m_7967_(tnt);
                }
                // A small 2.0 blast with interaction NONE marks the burst before removal and the
                // early return.
                this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2.0f,
                        Level.ExplosionInteraction.NONE);
                this.m_146870_();
                return;
            }
        }

        // Detonate on impact
        if (velocity.f_82480_ < 0 && this.m_9236_().m_8055_(this.m_20183_().m_7495_()).m_60804_(this.m_9236_(), this.m_20183_().m_7495_()) && !this.m_9236_().f_46443_) {
            int type = this.getPayloadType();
            // Example: height 6 gives 4.0, and falling at 2.0 gives kineticMod 2.0, so power 8;
            // the 15 cap applies before the kinetic multiplier, so final power can exceed it.
            float power = Math.min(15.0f, 1.0f + this.getRocketHeight() * 0.5f);
            float impactSpeed = (float) Math.abs(velocity.f_82480_);
            float kineticMod = 1.0f + impactSpeed * 0.5f;
            power *= kineticMod;

            if (type == 1) {
                // Warium Rocket
                WariumExplosionEntity wariumExplosion = new WariumExplosionEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), power);
                this.m_9236_().m_7967_(wariumExplosion);
                this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), power, Level.ExplosionInteraction.TNT);
            } else if (type == 2) {
                // Scatters blocks over solid ground around the impact
                this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), power * 0.5f, Level.ExplosionInteraction.NONE);

                // Example: power 8 gives radius 12 and height range ±8; cells inside that vertical
                // cylinder are picked with a 10 percent chance and filled only when m_46859_ holds
                // and the block beneath passes m_60804_.
                int radius = Math.min(16, (int)(power * 1.5));
                int heightRadius = Math.min(10, (int)power);
                BlockPos center = this.m_20183_();
                
                for (int sx = -radius; sx <= radius; sx++) {
                    for (int sy = -heightRadius; sy <= heightRadius; sy++) {
                        for (int sz = -radius; sz <= radius; sz++) {
                            if (Math.sqrt(Math.pow(sz, 2) + Math.pow(sx, 2)) <= radius) {
                                if (this.f_19796_.m_188501_() < 0.1f) {
                                    BlockPos p = center.m_7918_(sx, sy, sz);
                                    if (this.m_9236_().m_46859_(p) && this.m_9236_().m_8055_(p.m_7495_()).m_60804_(this.m_9236_(), p.m_7495_())) {
                                        this.m_9236_().m_7731_(p, this.f_19796_.m_188499_() ? Blocks.f_50083_.m_49966_() : Blocks.f_49991_.m_49966_(), 3);
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (type == 3) {
                // Shower of Warps
                this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), power * 0.1f, Level.ExplosionInteraction.NONE);
                // The box half-width is power × 2, and each living entity in it is shifted by
                // random offsets scaled by 64 sideways and 16 vertically around zero.
                double radius = power * 2.0;
                AABB area = new AABB(this.m_20185_() - radius, this.m_20186_() - radius, this.m_20189_() - radius,
                                     this.m_20185_() + radius, this.m_20186_() + radius, this.m_20189_() + radius);
                for (LivingEntity e : this.m_9236_().m_45976_(LivingEntity.class, area)) {
                    e.m_6021_(e.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 64,
                            e.m_20186_() + (this.f_19796_.m_188500_() - 0.5) * 16,
                            e.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 64);
                }
            } else if (type == 4) {
                // Shockwave Rocket
                float damage = 50.0f * kineticMod;
                // Shockwave ignores rocket height: damage 50 and radius 30 scale only with
                // kineticMod, so falling at 2.0 gives 100 damage, radius 60 and a blast of 20.
                float radius = 30.0f * kineticMod;
                this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 10.0f * kineticMod, Level.ExplosionInteraction.NONE);
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    AABB area = new AABB(this.m_20185_() - radius, this.m_20186_() - radius, this.m_20189_() - radius,
                                         this.m_20185_() + radius, this.m_20186_() + radius, this.m_20189_() + radius);
                    for (LivingEntity target : serverLevel.m_45976_(LivingEntity.class, area)) {
                        // The distance check trims the cube to a sphere of that radius.
                        if (target.m_20270_(this) <= radius) {
                            target.m_6469_(serverLevel.m_269111_().m_269036_(this, this), damage);
                        }
                    }
                }
            } else if (type == 5) {
                // Neurotoxin Rocket
                this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), power * 0.15f, Level.ExplosionInteraction.NONE);
                AreaEffectCloud cloud = new AreaEffectCloud(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
                // Set to min(20, power × 2.5), which reaches the cap at power 8.
                cloud.m_19712_(Math.min(20.0f, power * 2.5f));
                cloud.m_19734_(600);
                cloud.m_19740_(5);
                // Divides the value just set through m_19712_ by the one from m_19734_, giving a
                // negative per-step change tied to both.
                cloud.m_19738_(-cloud.m_19743_() / (float)cloud.m_19748_());
                cloud.m_19716_(new MobEffectInstance(MobEffects.f_19614_, 200, 1));
                cloud.m_19716_(new MobEffectInstance(MobEffects.f_19604_, 300, 0));
                this.m_9236_().m_7967_(cloud);
                if (this.m_9236_() instanceof ServerLevel sl) {
                    sl.m_8767_(ParticleTypes.f_123753_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 80, 3.0, 2.0, 3.0, 0.1);
                }
            } else if (type == 6) {
                // Fragmentation Rocket
                this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), power, Level.ExplosionInteraction.TNT);
            } else if (type == 7) {
                // Tactical Nuke
                float nuclearPower = Math.min(40.0f, power * 3.0f);
                this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), nuclearPower, Level.ExplosionInteraction.TNT);
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12090_, SoundSource.WEATHER, 10000.0f, 0.6f);
                AreaEffectCloud cloud = new AreaEffectCloud(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
                cloud.m_19712_(Math.min(30.0f, nuclearPower * 1.5f));
                cloud.m_19734_(600);
                cloud.m_19740_(0);
                cloud.m_19738_(-cloud.m_19743_() / (float)cloud.m_19748_());
                cloud.m_19716_(new MobEffectInstance(MobEffects.f_19615_, 400, 1));
                cloud.m_19716_(new MobEffectInstance(MobEffects.f_19610_, 200, 0));
                this.m_9236_().m_7967_(cloud);
                if (this.m_9236_() instanceof ServerLevel sl) {
                    sl.m_8767_(ParticleTypes.f_123747_, this.m_20185_(), this.m_20186_() + 2.0, this.m_20189_(), 5, 0.0, 0.0, 0.0, 0.0);
                    sl.m_8767_(ParticleTypes.f_123812_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 10, 5.0, 3.0, 5.0, 0.0);
                }
            } else {
                // Standard Explosion (TNT or vanilla)
                this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), power, Level.ExplosionInteraction.TNT);
            }
            // Every payload branch ends here, so the rocket is removed right after detonating.
            this.m_146870_();
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Each key is read only if present, so a partial tag keeps current values; TargetX and
        // TargetZ are read only with HasTarget, which m_7380_ always writes alongside them.
        if (tag.m_128441_("RocketHeight")) this.setRocketHeight(tag.m_128451_("RocketHeight"));
        if (tag.m_128441_("PayloadType")) this.setPayloadType(tag.m_128451_("PayloadType"));
        if (tag.m_128441_("FlightMode")) this.f_19804_.m_135381_(FLIGHT_MODE, tag.m_128451_("FlightMode"));
        if (tag.m_128441_("FuelAmount")) this.setFuelAmount(tag.m_128451_("FuelAmount"));
        if (tag.m_128441_("HasTarget")) {
            this.hasTarget = tag.m_128471_("HasTarget");
            this.targetX = tag.m_128459_("TargetX");
            this.targetZ = tag.m_128459_("TargetZ");
        }
        if (tag.m_128441_("HighestY")) this.highestY = tag.m_128459_("HighestY");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Writes every key the reader checks, so a save round-trip restores mode, fuel, target and
        // peak height.
        tag.m_128405_("RocketHeight", this.getRocketHeight());
        tag.m_128405_("PayloadType", this.getPayloadType());
        tag.m_128405_("FlightMode", this.f_19804_.m_135370_(FLIGHT_MODE));
        tag.m_128405_("FuelAmount", this.getFuelAmount());
        tag.m_128379_("HasTarget", this.hasTarget);
        tag.m_128347_("TargetX", this.targetX);
        tag.m_128347_("TargetZ", this.targetZ);
        tag.m_128347_("HighestY", this.highestY);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }
}
