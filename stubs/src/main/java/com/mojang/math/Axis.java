// Stand-in for Minecraft's Axis, for this mod's use only (stubs/, not part of the mod).
package com.mojang.math;

import org.joml.Quaternionf;

/** Stand-in for Minecraft's Axis: rotations about the positive axes; for this mod's use only. */
@FunctionalInterface
public interface Axis {
    Axis XP = radians -> new Quaternionf().rotationX(radians);
    Axis YP = radians -> new Quaternionf().rotationY(radians);
    Axis ZP = radians -> new Quaternionf().rotationZ(radians);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
