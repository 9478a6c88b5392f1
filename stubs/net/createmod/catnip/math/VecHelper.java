// Stand-in for Catnip's VecHelper: whether a motion vector points (within about 30 degrees) along a direction.
package net.createmod.catnip.math;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public class VecHelper {
    public static boolean isVecPointingTowards(Vec3 vec, Direction direction) {
        return vec.normalize().dot(Vec3.atLowerCornerOf(direction.getNormal())) > 0.875;
    }
}
