// Stand-in for Create's BracketedKineticBlockEntityRenderer: the large cog's angle, offset half a tooth on every other block so neighbours mesh.
package com.simibubi.create.content.kinetics.simpleRelays;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;

import net.createmod.catnip.math.AngleHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BracketedKineticBlockEntityRenderer {
    public static float getAngleForLargeCogShaft(KineticBlockEntity be, Direction.Axis axis) {
        BlockPos pos = be.getBlockPos();
        int sum = pos.getX() + pos.getY() + pos.getZ();
        int along = axis == Direction.Axis.X ? pos.getX() : axis == Direction.Axis.Y ? pos.getY() : pos.getZ();
        float offset = (sum - along) % 2 == 0 ? 0 : AngleHelper.rad(7.5);
        return KineticBlockEntityRenderer.getAngleForBe(be, pos, axis) + offset;
    }
}
