// Stand-in for Ponder's net.createmod.ponder.api.registration.PonderSceneRegistrationHelper: scenes are
// schematics with storyboards, which the stand-in has no engine to play, so it takes none.
package net.createmod.ponder.api.registration;

public class PonderSceneRegistrationHelper<T> {
}
