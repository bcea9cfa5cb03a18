// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Player: a player, who keeps the messages sent to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public final List<Component> messages = new ArrayList<>(); // host side
    private boolean creative;

    protected Player(Level level) { super(null, level); }

    public boolean m_7500_() { return creative; } // isCreative
    public void setCreative(boolean creative) { this.creative = creative; } // host side

    @Override
    public void m_213846_(Component message) { messages.add(message); } // sendSystemMessage
}
