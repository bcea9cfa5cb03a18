/*
 * Plugs the mod into Ponder: it reports the mod id and hands scene and tag registration to
 * ModPonderScenes and ModPonderTags.
 */
package com.drateren.createskiesonfire;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public class ModPonderPlugin implements PonderPlugin {
    @Override
    public String getModId() {
        // This must match the namespace used by the ResourceLocations in ModPonderTags and the
        // deferred registers.
        return "create_skies_on_fire";
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        ModPonderScenes.register(helper);
    }

    @Override
    public void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {
        ModPonderTags.register(helper);
    }
}
