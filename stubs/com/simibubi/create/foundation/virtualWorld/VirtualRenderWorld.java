// Stand-in for Create's VirtualRenderWorld: the client-side level a contraption's blocks are rendered in.
package com.simibubi.create.foundation.virtualWorld;

import net.minecraft.world.level.Level;

public class VirtualRenderWorld extends Level {
    public VirtualRenderWorld() {
        super(true);
    }
}
