// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.platform.Window: the game window, at its default GUI size.
package com.mojang.blaze3d.platform;

public class Window {
    public int m_85445_() { return 427; } // getGuiScaledWidth
    public int m_85446_() { return 240; } // getGuiScaledHeight
}
