// Stand-in for Forge 47's net.minecraftforge.eventbus.api.IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    // the @SubscribeEvent methods of an object, or the static ones of a class
    void register(Object target);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    // true when a listener cancelled the event
    boolean post(Event event);
}
