// Stand-in for Minecraft 1.20.1's net.minecraft.util.Mth: maths helpers.
package net.minecraft.util;

public class Mth {
    public static float m_14179_(float delta, float a, float b) { return a + delta * (b - a); } // lerp
}
