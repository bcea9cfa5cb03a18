// Stand-in for Minecraft 1.20.1's com.mojang.math.Axis: rotations about the X, Y and Z axes.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    Axis f_252529_ = rad -> new Quaternionf().rotationX(rad); // XP
    Axis f_252436_ = rad -> new Quaternionf().rotationY(rad); // YP
    Axis f_252403_ = rad -> new Quaternionf().rotationZ(rad); // ZP

    Quaternionf rotation(float radians);

    default Quaternionf m_252977_(float degrees) { return rotation((float) Math.toRadians(degrees)); } // rotationDegrees
}
