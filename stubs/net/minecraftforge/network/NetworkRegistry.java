// Stand-in for Forge 47's net.minecraftforge.network.NetworkRegistry: where a mod makes its network channels.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    // singleplayer: client and server run the same mod, so their protocol versions always match
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> protocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        return new SimpleChannel();
    }
}
