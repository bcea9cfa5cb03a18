// Stand-in for Minecraft 1.20.1's net.minecraft.client.KeyMapping: a key and whether it is held.
package net.minecraft.client;

public class KeyMapping {
    private boolean down;

    public boolean m_90857_() { return down; } // isDown
    public void setDown(boolean down) { this.down = down; } // host side: press and release
}
