// Stand-in for Minecraft 1.20.1's net.minecraft.util.Mth: maths helpers.
package net.minecraft.util;

public class Mth {
    public static float m_14179_(float delta, float a, float b) { return a + delta * (b - a); } // lerp

    public static float m_14177_(float degrees) { // wrapDegrees: the same angle within -180..180
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }
}
