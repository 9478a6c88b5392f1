// Stand-in for Catnip's AnimationTickHolder: the render time (game ticks plus partial tick) animations read.
package net.createmod.catnip.animation;

import net.minecraft.world.level.Level;

public class AnimationTickHolder {
    public static float getRenderTime(Level level) {
        return level.getGameTime();
    }
}
