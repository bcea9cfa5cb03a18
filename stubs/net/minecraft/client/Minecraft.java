// Stand-in for Minecraft 1.20.1's net.minecraft.client.Minecraft: the client, with its player, level, keys and window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_; // player
    public ClientLevel f_91073_; // level
    public ServerPlayer serverPlayer; // host side: the player this client is joined as on the integrated server
    public final Options f_91066_ = new Options(); // options
    public final Font f_91062_ = new Font(); // font
    private final Window window = new Window();

    public static Minecraft m_91087_() { return INSTANCE; } // getInstance
    public Window m_91268_() { return window; } // getWindow
}
