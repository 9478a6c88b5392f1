// Stand-in for Flywheel's VisualizationManager: no level supports instanced visuals here, so renderers draw directly.
package dev.engine_room.flywheel.api.visualization;

import net.minecraft.world.level.Level;

public interface VisualizationManager {
    static boolean supportsVisualization(Level level) {
        return false;
    }
}
