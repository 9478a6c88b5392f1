// Stand-in for Ponder's PonderSceneRegistrationHelper: binds storyboards to the components that open them.
package net.createmod.ponder.api.registration;

public interface PonderSceneRegistrationHelper<T> {
    @SuppressWarnings("unchecked")
    MultiSceneBuilder<T> forComponents(T... components);
}
