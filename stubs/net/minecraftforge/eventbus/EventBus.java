// Stand-in for Forge 47's net.minecraftforge.eventbus.EventBus: calls each listener of an event, by priority.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method m : type.getDeclaredMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            if (s == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            Object receiver = isClass ? null : target;
            // The first parameter's type is taken unchecked. Forge rejects a listener method whose
            // single parameter is not an Event.
            listeners.add(new Listener(m.getParameterTypes()[0], s.priority(), e -> invoke(m, receiver, e)));
        }
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        listeners.add(new Listener(type, EventPriority.NORMAL, e -> listener.accept(type.cast(e))));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public boolean post(Event event) {
        // Every matching listener runs even after the event is cancelled. Forge skips listeners
        // that did not ask to receive cancelled events.
        for (Listener l : new ArrayList<>(listeners)) if (l.type().isInstance(event)) l.call().accept(event);
        return event.isCanceled();
    }

    private static void invoke(Method m, Object receiver, Event event) {
        try {
            m.setAccessible(true);
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error err) throw err;
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
