/*
 * A short-lived entity that acts out a large blast. For the first 40 ticks the server pulls in and
 * hurts nearby entities. Meanwhile, clients draw a shockwave ring, a rising stem and a spreading
 * cap from particles. Both sides count lifeTicks in the tick method and end the entity once the
 * count passes 400. The power is kept twice: a plain field for the server's math and a synced
 * value that clients read for sizing. The coordinate constructor and the load method set both, and
 * save and load carry lifeTicks and the power across reloads.
 */
package com.drateren.createskiesonfire;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class WariumExplosionEntity extends Entity {

    // The power as synced data, so clients draw the effect at the server's size.
    private static final EntityDataAccessor<Float> POWER = SynchedEntityData.m_135353_(WariumExplosionEntity.class, EntityDataSerializers.f_135029_);

    private int lifeTicks = 0;
    /**
     * The default of 5 matches the synced default, so an entity built with the first constructor
     * has the same power on both sides.
     */
    private float explosionPower = 5.0F;

    public WariumExplosionEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Use this constructor to set the power, because it writes both the field and the synced
     * value.
     */
    public WariumExplosionEntity(Level level, double x, double y, double z, float power) {
        this(ModEntities.WARIUM_EXPLOSION.get(), level);
        this.m_6034_(x, y, z);
        this.explosionPower = power;
        this.f_19804_.m_135381_(POWER, power);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(POWER, 5.0F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        lifeTicks++;

        if (this.m_9236_().f_46443_) {
            handleClientParticles();
        } else {
            handleServerLogic();
        }

        // This is first true on tick 401, well after the cap effect stops at tick 299.
        if (lifeTicks > 400) {
            this.m_146870_();
        }
    }

    private void handleServerLogic() {
        // Pulls nearby entities toward the center during the first two seconds
        if (lifeTicks < 40) {
            // The radius is 10 times the power, so power 5 searches a 100-block cube. The distance
            // check below then narrows that cube to a sphere.
            double suctionRadius = explosionPower * 10.0F;
            AABB area = new AABB(this.m_20185_() - suctionRadius, this.m_20186_() - suctionRadius, this.m_20189_() - suctionRadius,
                                        this.m_20185_() + suctionRadius, this.m_20186_() + suctionRadius, this.m_20189_() + suctionRadius);
            
            List<Entity> entities = this.m_9236_().m_45976_(Entity.class, area);
            
            for (Entity e : entities) {
                if (e == this) continue;
                
                double dist = e.m_20270_(this);
                if (dist < suctionRadius) {
                    Vec3 dir = new Vec3(this.m_20185_() - e.m_20185_(), this.m_20186_() - e.m_20186_(), this.m_20189_() - e.m_20189_()).m_82541_();
                    
                    // The pull falls off in a straight line, from 0.1 at the centre to 0 at the
                    // edge. With power 5 at distance 25, (50 - 25) / 50 × 0.1 adds 0.05 toward the
                    // centre on each tick.
                    double pullStrength = (suctionRadius - dist) / suctionRadius * 0.1;
                    e.m_20256_(e.m_20184_().m_82520_(dir.f_82479_ * pullStrength, dir.f_82480_ * pullStrength, dir.f_82481_ * pullStrength));
                    // Marked so the new motion is sent; a player's own client moves it otherwise.
                    e.f_19864_ = true;
                    
                    // Within the first 40 ticks this fires on ticks 10, 20 and 30. That is three
                    // hits of half the power, or 2.5 each at power 5.
                    if (lifeTicks % 10 == 0 && e instanceof LivingEntity) {
                        e.m_6469_(this.m_269291_().m_269549_(), explosionPower / 2.0F);
                    }
                }
            }
        }
    }

    private void handleClientParticles() {
        // The radius is twice the synced power, capped at 30. Power 5 gives 10 and power 20 hits
        // the cap. The ring then has 1 + 2 × radius points, which is 21 at radius 10.
        double radius = Math.min(30.0D, this.f_19804_.m_135370_(POWER) * 2.0);
        double particleAmount = 1.0 + radius * 2;

        // Expanding shockwave ring
        if (lifeTicks < 40) {
            // The ring widens evenly to three times the radius over 40 ticks. At tick 20 with
            // radius 10, it is 15 across from the centre.
            double currentRadius = (lifeTicks / 40.0) * radius * 3.0; 
            for (double point = 0; point < particleAmount; point++) {
                double angle = Math.PI * 2 / particleAmount * point;
                double px = this.m_20185_() + Math.cos(angle) * currentRadius;
                double pz = this.m_20189_() + Math.sin(angle) * currentRadius;
                
                if (this.f_19796_.m_188501_() < 0.3f) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123777_, px, this.m_20186_() + 1, pz, 
                        Math.cos(angle)*0.5, 0.0, Math.sin(angle)*0.5);
                }
                if (lifeTicks < 15 && this.f_19796_.m_188501_() < 0.2f) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123744_, px, this.m_20186_() + 1, pz, 
                        Math.cos(angle)*0.5, 0.2, Math.sin(angle)*0.5);
                }
            }
        }

        // Rising stem
        if (lifeTicks > 20 && lifeTicks < 150) {
            // The stem runs from tick 21 to 149 and climbs to twice the radius, reaching 2 × 10 =
            // 20 near its last tick at radius 10.
            double stemHeight = ((lifeTicks - 20) / 130.0) * (radius * 2.0);
            for (int i = 0; i < 5; i++) {
                double ox = (this.f_19796_.m_188500_() - 0.5) * (radius * 0.3);
                double oz = (this.f_19796_.m_188500_() - 0.5) * (radius * 0.3);
                this.m_9236_().m_7106_(ParticleTypes.f_123755_, this.m_20185_() + ox, this.m_20186_() + stemHeight, this.m_20189_() + oz, 0, 0.5, 0);
                
                if (this.f_19796_.m_188501_() < 0.2f) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123744_, this.m_20185_() + ox, this.m_20186_() + stemHeight, this.m_20189_() + oz, 0, 0.6, 0);
                }
            }
        }

        // Spreading cap on top of the stem
        if (lifeTicks > 100 && lifeTicks < 300) {
            // The cap sits at the top of the stem. Its spread eases along a sine curve toward 1.5
            // times the radius. At tick 200, progress is 0.5 and sin(π/4) ≈ 0.707, so a radius of
            // 10 spreads about 10.6.
            double capHeight = radius * 2.0;
            double capProgress = (lifeTicks - 100) / 200.0;
            double currentCapRadius = radius * 1.5 * Math.sin(capProgress * Math.PI / 2);
            
            for (int i = 0; i < 15; i++) {
                double angle = this.f_19796_.m_188500_() * Math.PI * 2;
                double dist = this.f_19796_.m_188500_() * currentCapRadius;
                double px = this.m_20185_() + Math.cos(angle) * dist;
                double pz = this.m_20189_() + Math.sin(angle) * dist;
                double py = this.m_20186_() + capHeight + (this.f_19796_.m_188500_() - 0.5) * (radius * 0.5);

                this.m_9236_().m_7106_(ParticleTypes.f_123777_, px, py, pz, Math.cos(angle)*0.2, 0.05, Math.sin(angle)*0.2);
        
                if (lifeTicks < 200 && this.f_19796_.m_188501_() < 0.1f) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123756_, px, py, pz, 0, -0.2, 0);
                }
            }
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // A missing key leaves the current value in place.
        if (tag.m_128441_("LifeTicks")) {
            this.lifeTicks = tag.m_128451_("LifeTicks");
        }
        if (tag.m_128441_("ExplosionPower")) {
            this.explosionPower = tag.m_128457_("ExplosionPower");
            // The synced value is set too, so clients size the effect from the loaded power.
            this.f_19804_.m_135381_(POWER, this.explosionPower);
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("LifeTicks", this.lifeTicks);
        tag.m_128350_("ExplosionPower", this.explosionPower);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }
}
