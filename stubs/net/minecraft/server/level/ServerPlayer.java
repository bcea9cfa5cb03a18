// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayer: a player on the server.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    private Vec3 clientMotion = Vec3.f_82478_;

    public ServerPlayer(ServerLevel level) { super(level); }

    // host side: the player's own client moves it, so a motion set on the server reaches it only when hurtMarked
    public void syncMotion() {
        if (f_19864_) clientMotion = m_20184_();
        else m_20256_(clientMotion);
        f_19864_ = false;
    }
}
