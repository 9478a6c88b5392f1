// Stand-in for Ponder's Selection: the blocks of a scene an instruction acts on.
package net.createmod.ponder.api.scene;

import java.util.Set;

import net.minecraft.core.BlockPos;

public record Selection(Set<BlockPos> positions) {
}
