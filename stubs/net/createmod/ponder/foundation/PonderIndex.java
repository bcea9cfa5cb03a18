// Stand-in for Ponder's net.createmod.ponder.foundation.PonderIndex: the added plugins and the tags they register.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.List;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public class PonderIndex {
    public static final List<PonderPlugin> PLUGINS = new ArrayList<>();
    public static final PonderTagRegistrationHelper<ResourceLocation> TAGS = new PonderTagRegistrationHelper<>(); // host side

    public static void addPlugin(PonderPlugin plugin) { PLUGINS.add(plugin); }

    // host side: runs every added plugin, as Ponder does once the game has loaded
    public static void registerAll() {
        for (PonderPlugin plugin : PLUGINS) {
            plugin.registerScenes(new PonderSceneRegistrationHelper<>());
            plugin.registerTags(TAGS);
        }
    }
}
