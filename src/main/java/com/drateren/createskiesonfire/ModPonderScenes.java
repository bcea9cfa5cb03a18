package com.drateren.createskiesonfire;

import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public class ModPonderScenes {
    public static void register(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        // Ponder scenes are schematics with storyboards; none are written yet, so none are registered.
    }
}
