// Stand-in for Catnip's NBTHelper: reads a block position saved as an int array [x, y, z].
package net.createmod.catnip.nbt;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public class NBTHelper {
    public static BlockPos readBlockPos(CompoundTag tag, String key) {
        int[] xyz = tag.getIntArray(key);
        return xyz.length == 3 ? new BlockPos(xyz[0], xyz[1], xyz[2]) : null;
    }
}
