package com.drateren.createskiesonfire;

import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mod through the stand-in loader once per test run, as the game loads it once.
 */
final class LoadedMod {
    static {
        try {
            ModLoader.load(CreateSkiesOnFire.class);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static void ensure() {}
}
