// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.ItemStack: a count of one item, with its tag and wear.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(() -> null, 0); // EMPTY

    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item.m_5456_();
        this.count = count;
    }

    // host side: how many, and how worn
    public int getCount() { return count; }
    public int getDamageValue() { return damage; }

    public Item m_41720_() { return count > 0 ? item : null; } // getItem
    public boolean m_150930_(Item other) { return m_41720_() == other; } // is
    public boolean m_41782_() { return tag != null; } // hasTag
    public CompoundTag m_41783_() { return tag; } // getTag

    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41774_(int n) { count -= n; } // shrink

    // hurtAndBreak: wears the item; used up, it breaks and onBroken is told
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (item.getMaxDamage() <= 0) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }
}
