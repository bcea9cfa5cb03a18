// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Entity: something that lives in a level and ticks.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;

    protected final SynchedEntityData f_19804_; // entityData
    protected final RandomSource f_19796_ = RandomSource.create(); // random
    public int f_19797_; // tickCount
    public double f_19790_, f_19791_, f_19792_; // xo, yo, zo
    public float f_19859_, f_19860_; // yRotO, xRotO
    public boolean f_19864_; // hurtMarked: the server sends the new motion to the clients

    private final Level level;
    private int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround, removed, shiftKeyDown;

    public Entity(EntityType<?> type, Level level) {
        this.level = level;
        this.f_19804_ = new SynchedEntityData();
        m_8097_();
    }

    protected void m_8097_() {} // defineSynchedData
    protected void m_7378_(CompoundTag tag) {} // readAdditionalSaveData
    protected void m_7380_(CompoundTag tag) {} // addAdditionalSaveData
    public void m_8119_() {} // tick

    public Level m_9236_() { return level; } // level
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; } // setPos
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); } // teleportTo
    public double m_20185_() { return x; } // getX
    public double m_20186_() { return y; } // getY
    public double m_20189_() { return z; } // getZ
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); } // blockPosition
    public Vec3 m_20184_() { return deltaMovement; } // getDeltaMovement
    public void m_20256_(Vec3 v) { deltaMovement = v; } // setDeltaMovement
    public void m_20334_(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); } // setDeltaMovement
    public float m_146908_() { return yRot; } // getYRot
    public float m_146909_() { return xRot; } // getXRot
    public void m_146922_(float yRot) { this.yRot = yRot; } // setYRot
    public void m_146926_(float xRot) { this.xRot = xRot; } // setXRot
    public void m_146870_() { removed = true; } // discard
    public boolean m_213877_() { return removed; } // isRemoved
    public UUID m_20148_() { return uuid; } // getUUID
    public int m_19879_() { return id; } // getId
    public boolean m_20096_() { return onGround; } // onGround
    public boolean m_6144_() { return shiftKeyDown; } // isShiftKeyDown
    public SynchedEntityData m_20088_() { return f_19804_; } // getEntityData

    // host side: a client copy takes the server entity's id and UUID; a player sneaks
    public void setId(int id) { this.id = id; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public float m_20270_(Entity other) { // distanceTo
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    // move: plain, no walls; a solid block met on the way down stops the entity on top of it
    public void m_6478_(MoverType type, Vec3 v) {
        double ny = y + v.f_82480_;
        int bx = (int) Math.floor(x + v.f_82479_), bz = (int) Math.floor(z + v.f_82481_);
        onGround = false;
        for (int by = (int) Math.floor(y) - 1; v.f_82480_ <= 0 && by >= (int) Math.floor(ny) - 1; by--) {
            BlockPos below = new BlockPos(bx, by, bz);
            if (by + 1 >= ny && level.m_8055_(below).m_60804_(level, below)) {
                ny = by + 1;
                onGround = true;
                break;
            }
        }
        m_6034_(x + v.f_82479_, ny, z + v.f_82481_);
    }

    public void m_213846_(Component message) {} // sendSystemMessage: only players keep messages

    public ItemEntity m_19983_(ItemStack stack) { // spawnAtLocation
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(item);
        return item;
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; } // hurt
    public boolean m_6673_(DamageSource source) { return false; } // isInvulnerableTo
    public boolean m_6087_() { return false; } // isPickable
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; } // interact
    public DamageSources m_269291_() { return level.m_269111_(); } // damageSources
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); } // getAddEntityPacket
}
