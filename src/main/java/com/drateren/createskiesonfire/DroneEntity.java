/*
 * Drone entity that carries TNT to drop, is flown through a bound controller, and breaks into
 * items when its health runs out. Binding writes the drone's UUID into the controller's tag and
 * records the player; turning control on also sets the flying flag. While flying,
 * applyControlInput sets velocity and m_8119_ damps it, eases tilt and moves the entity, and the
 * server drops control if the controller is gone or over 100 away.
 */
package com.drateren.createskiesonfire;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Drone holding up to 4 TNT and 10 HP. TNT count, flying flag, control flag and health are synced
 * data, while the controller UUID is a plain field.
 */
public class DroneEntity extends Entity {

    /**
     * Every synced value gets its default in m_8097_ and is read or written only through the
     * accessors below.
     */
    private static final EntityDataAccessor<Integer> TNT_COUNT = SynchedEntityData.m_135353_(DroneEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_FLYING = SynchedEntityData.m_135353_(DroneEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_CONTROLLED = SynchedEntityData.m_135353_(DroneEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Float> HEALTH = SynchedEntityData.m_135353_(DroneEntity.class, EntityDataSerializers.f_135029_);

    /**
     * Not synced: the server uses it each tick to find the controlling player, and it is saved and
     * loaded with the drone.
     */
    private UUID controllerPlayerUUID = null;

    /**
     * Visual state that each side updates in m_8119_; it is neither saved nor synced.
     */
    public float propellerAngle = 0;
    public float tiltX = 0;
    public float tiltZ = 0;

    public DroneEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    public DroneEntity(Level level, double x, double y, double z) {
        this(ModEntities.DRONE.get(), level);
        m_6034_(x, y, z);
        this.f_19804_.m_135381_(HEALTH, 10.0F);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(TNT_COUNT, 0);
        this.f_19804_.m_135372_(IS_FLYING, false);
        this.f_19804_.m_135372_(IS_CONTROLLED, false);
        this.f_19804_.m_135372_(HEALTH, 10.0F);
    }

    /**
     * Health is clamped to 0..10 on each write, so healing 2 from 9 stores 10.
     */
    public float getDroneHealth() { return this.f_19804_.m_135370_(HEALTH); }
    public void setDroneHealth(float hp) { this.f_19804_.m_135381_(HEALTH, Math.max(0, Math.min(10, hp))); }
    public void healDrone(float amount) { setDroneHealth(getDroneHealth() + amount); }

    /**
     * Tests the unclamped result: 3 HP taking 5 gives -2, which is stored as 0, and the drone
     * breaks. Only the server drops the drone item, any loaded TNT and the break sound. Returns
     * false only when m_6673_ rejects the source.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        float hp = getDroneHealth() - amount;
        setDroneHealth(hp);
        if (hp <= 0) {
            if (!m_9236_().f_46443_) {
                this.m_19983_(new ItemStack(ModItems.DRONE_ITEM.get()));
                int tnt = getTntCount();
                if (tnt > 0) this.m_19983_(new ItemStack(Items.f_41996_, tnt));
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12059_, SoundSource.NEUTRAL, 1.0F, 1.5F);
            }
            this.m_146870_();
            return true;
        }
        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12008_, SoundSource.NEUTRAL, 0.5F, 1.5F);
        return true;
    }

    @Override public boolean m_6087_() { return true; }

    public int getTntCount() { return this.f_19804_.m_135370_(TNT_COUNT); }
    /**
     * TNT is clamped to 0..4; loadTnt returns false rather than go past 4.
     */
    public void setTntCount(int count) { this.f_19804_.m_135381_(TNT_COUNT, Math.max(0, Math.min(4, count))); }
    public boolean loadTnt() { if (getTntCount() < 4) { setTntCount(getTntCount() + 1); return true; } return false; }

    /**
     * Server only and only with TNT loaded: takes one charge and spawns primed TNT half a block
     * below, already moving down at 0.5.
     */
    public void dropBomb() {
        if (getTntCount() > 0 && !m_9236_().f_46443_) {
            setTntCount(getTntCount() - 1);
            PrimedTnt tnt = new PrimedTnt(m_9236_(), this.m_20185_(), this.m_20186_() - 0.5, this.m_20189_(), null);
            tnt.m_32085_(60);
            tnt.m_20334_(0, -0.5, 0);
            m_9236_().m_7967_(tnt);
            m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11796_, SoundSource.NEUTRAL, 1.0F, 0.8F);
        }
    }

    public boolean isFlying() { return this.f_19804_.m_135370_(IS_FLYING); }
    public void setFlying(boolean flying) { this.f_19804_.m_135381_(IS_FLYING, flying); }
    public void setControllerPlayer(UUID uuid) { this.controllerPlayerUUID = uuid; }
    public UUID getControllerPlayerUUID() { return this.controllerPlayerUUID; }
    /**
     * Releasing control also stops flight, so the drone then falls under the non-flying branch of
     * m_8119_.
     */
    public void setBeingControlled(boolean value) { this.f_19804_.m_135381_(IS_CONTROLLED, value); setFlying(value); }
    public boolean isBeingControlled() { return this.f_19804_.m_135370_(IS_CONTROLLED); }

    /**
     * Motion is rotated by the current yaw and scaled by 0.3: at yaw 0, forward 1 gives (0, 0,
     * 0.3); at yaw 90 it gives about (-0.3, 0, 0). The yaw argument is added only after motion is
     * set, so a turn affects the next call.
     */
    public void applyControlInput(float forward, float strafe, float vertical, float yaw) {
        if (!isBeingControlled()) return;
        float speed = 0.3F;
        float yawRad = (float) Math.toRadians(this.m_146908_());
        double motionX = (-Math.sin(yawRad) * forward + Math.cos(yawRad) * strafe) * speed;
        double motionZ = (Math.cos(yawRad) * forward + Math.sin(yawRad) * strafe) * speed;
        double motionY = vertical * speed;
        this.m_20334_(motionX, motionY, motionZ);
        this.m_146922_(this.m_146908_() + yaw);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Wraps once past 360: a value of 360 stays, and on the next tick 405 becomes 45.
        if (isFlying()) {
            propellerAngle += 45;
            if (propellerAngle > 360) propellerAngle -= 360;
        }

        Vec3 vel = this.m_20184_();
        if (isFlying()) {
            // Tilt eases 20% toward 30 times the horizontal velocity: a Z velocity of 0.3 targets
            // -9, so tiltX moves from 0 to -1.8 in one tick.
            float targetTiltX = (float) (-vel.f_82481_ * 30);
            float targetTiltZ = (float) (vel.f_82479_ * 30);
            tiltX += (targetTiltX - tiltX) * 0.2F;
            tiltZ += (targetTiltZ - tiltZ) * 0.2F;
        } else {
            tiltX *= 0.8F;
            tiltZ *= 0.8F;
        }

        // When flying, the drone keeps 85% of its velocity per tick, and an uncontrolled drone
        // sinking faster than 0.02 gains 0.01 lift. When not flying, it gains 0.04 downward per
        // tick unless m_20096_ holds, in which case velocity is zeroed.
        if (isFlying()) {
            this.m_20256_(this.m_20184_().m_82490_(0.85));
            if (!isBeingControlled() && this.m_20184_().f_82480_ < -0.02)
                this.m_20256_(this.m_20184_().m_82520_(0, 0.01, 0));
        } else {
            if (!this.m_20096_()) this.m_20256_(this.m_20184_().m_82520_(0, -0.04, 0));
            else this.m_20256_(Vec3.f_82478_);
        }

        this.m_6478_(MoverType.SELF, this.m_20184_());

        // The server releases control when the recorded player is missing from this level or more
        // than 100 away.
        if (!m_9236_().f_46443_ && isBeingControlled() && controllerPlayerUUID != null) {
            Player p = m_9236_().m_46003_(controllerPlayerUUID);
            if (p == null || p.m_20270_(this) > 100) setBeingControlled(false);
        }

        // Client only: a sound whenever f_19797_ is a multiple of 5, plus two particles per tick
        // spread up to 0.4 to each side.
        if (isFlying() && m_9236_().f_46443_ && f_19797_ % 5 == 0)
            m_9236_().m_7785_(m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11691_, SoundSource.NEUTRAL, 0.3F, 2.0F, false);

        if (isFlying() && m_9236_().f_46443_) {
            for (int i = 0; i < 2; ++i)
                m_9236_().m_7106_(ParticleTypes.f_123796_, m_20185_() + (f_19796_.m_188501_() - 0.5) * 0.8, m_20186_() - 0.1, m_20189_() + (f_19796_.m_188501_() - 0.5) * 0.8, 0, -0.05, 0);
        }
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Sneak interactions are checked in order: TNT, repair tool, then controller; the first
        // match returns. As with the controller, only the server loads, repairs and tells the player.
        if (player.m_6144_() && stack.m_150930_(Items.f_41996_)) {
            // The client answers SUCCESS without checking capacity; the server loads the TNT,
            // using one unless m_7500_ holds, and answers FAIL at 4.
            if (m_9236_().f_46443_) return InteractionResult.SUCCESS;
            if (loadTnt()) {
                if (!player.m_7500_()) stack.m_41774_(1);
                player.m_213846_(Component.m_237113_("§a[Drone] TNT loaded (" + getTntCount() + "/4)"));
                m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11669_, SoundSource.NEUTRAL, 0.3F, 2.0F);
                return InteractionResult.SUCCESS;
            } else {
                player.m_213846_(Component.m_237113_("§c[Drone] TNT full (4/4)"));
                return InteractionResult.FAIL;
            }
        }
        if (player.m_6144_() && stack.m_41720_() instanceof DroneRepairToolItem) {
            if (m_9236_().f_46443_) return InteractionResult.SUCCESS;
            if (getDroneHealth() < 10) {
                // Each repair adds 2 HP and uses one point of the tool's durability; from 9 HP the
                // result clamps to 10.
                healDrone(2); stack.m_41622_(1, player, p -> p.m_21190_(hand));
                player.m_213846_(Component.m_237113_("§a[Drone] Repaired! HP: " + String.format("%.0f", getDroneHealth()) + "/10"));
                m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11671_, SoundSource.NEUTRAL, 0.5F, 1.5F);
                return InteractionResult.SUCCESS;
            } else { player.m_213846_(Component.m_237113_("§a[Drone] Already at full health!")); return InteractionResult.PASS; }
        }
        if (player.m_6144_() && stack.m_41720_() instanceof DroneControllerItem) {
            if (!m_9236_().f_46443_) {
                CompoundTag tag = stack.m_41784_();
                
                // A stack already holding this drone's UUID is unbound, which clears both keys,
                // the controller and control. Any other stack, including one bound to another
                // drone, is rebound to this drone.
                if (tag.m_128441_("DroneUUID") && tag.m_128342_("DroneUUID").equals(this.m_20148_())) {
                    // Already bound, unbind
                    tag.m_128473_("DroneUUID");
                    tag.m_128473_("DroneBound");
                    controllerPlayerUUID = null; 
                    setBeingControlled(false);
                    player.m_213846_(Component.m_237113_("§c[Drone] Controller unbound"));
                } else {
                    // Bind
                    tag.m_128362_("DroneUUID", this.m_20148_());
                    tag.m_128379_("DroneBound", true);
                    controllerPlayerUUID = player.m_20148_(); 
                    player.m_213846_(Component.m_237113_("§a[Drone] Controller bound!"));
                }
            }
            // Both sides return SUCCESS whenever the player sneaks with a controller.
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    /**
     * Loading goes through the clamped setters, and flying and control are not stored, so both
     * keep their false defaults.
     */
    @Override
    protected void m_7378_(CompoundTag nbt) { 
        setTntCount(nbt.m_128451_("TntCount")); 
        setDroneHealth(nbt.m_128457_("DroneHP")); 
        if (nbt.m_128441_("ControllerUUID")) controllerPlayerUUID = nbt.m_128342_("ControllerUUID"); 
    }
    
    @Override
    protected void m_7380_(CompoundTag nbt) { 
        nbt.m_128405_("TntCount", getTntCount()); 
        nbt.m_128350_("DroneHP", getDroneHealth()); 
        if (controllerPlayerUUID != null) nbt.m_128362_("ControllerUUID", controllerPlayerUUID); 
    }
    
    /**
     * Clients spawn this entity from a ClientboundAddEntityPacket built from it.
     */
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }
}
