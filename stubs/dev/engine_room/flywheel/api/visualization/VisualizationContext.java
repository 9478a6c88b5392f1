// Stand-in for Flywheel's VisualizationContext: what a visual is built in; nothing here, as no GPU visuals run.
package dev.engine_room.flywheel.api.visualization;

public interface VisualizationContext {
}
