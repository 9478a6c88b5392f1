// Stand-in for Ponder's SceneBuildingUtil: grid positions, selections and vectors for writing a scene.
package net.createmod.ponder.api.scene;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class SceneBuildingUtil {
    public Grid grid() {
        return new Grid();
    }

    public Select select() {
        return new Select();
    }

    public Vectors vector() {
        return new Vectors();
    }

    public static class Grid {
        public BlockPos at(int x, int y, int z) {
            return new BlockPos(x, y, z);
        }
    }

    public static class Select {
        public Selection position(BlockPos pos) {
            return new Selection(Set.of(pos));
        }
    }

    public static class Vectors {
        public Vec3 centerOf(BlockPos pos) {
            return Vec3.atCenterOf(pos);
        }

        public Vec3 topOf(BlockPos pos) {
            return Vec3.atCenterOf(pos).add(0, .5, 0);
        }
    }
}
