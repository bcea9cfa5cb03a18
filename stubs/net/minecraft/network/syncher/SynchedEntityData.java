// Stand-in for Minecraft 1.20.1's net.minecraft.network.syncher.SynchedEntityData: an entity's values that the server sends to clients.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static int nextId;
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, EntityDataSerializer<T> serializer) { // defineId
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { // define
        if (values.containsKey(key)) throw new IllegalArgumentException("Duplicate id value for " + key.id());
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) values.get(key); } // get

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { // set
        if (!values.containsKey(key)) throw new IllegalArgumentException("Undefined id " + key.id());
        values.put(key, value);
    }

    // host side: a client copy takes the values the server sent
    public void assignValues(SynchedEntityData sent) { values.putAll(sent.values); }
}
