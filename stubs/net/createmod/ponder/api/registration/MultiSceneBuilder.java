// Stand-in for Ponder's MultiSceneBuilder: adds a storyboard (with its schematic id) to the chosen components.
package net.createmod.ponder.api.registration;

import net.createmod.ponder.api.scene.PonderStoryBoard;

public interface MultiSceneBuilder<T> {
    MultiSceneBuilder<T> addStoryBoard(T schematicLocation, PonderStoryBoard storyBoard);
}
