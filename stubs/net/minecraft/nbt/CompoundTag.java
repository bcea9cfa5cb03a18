// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.CompoundTag: a map of named values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128405_(String key, int v) { values.put(key, v); } // putInt
    public void m_128350_(String key, float v) { values.put(key, v); } // putFloat
    public void m_128347_(String key, double v) { values.put(key, v); } // putDouble
    public void m_128379_(String key, boolean v) { values.put(key, v); } // putBoolean
    public void m_128362_(String key, UUID v) { values.put(key, v); } // putUUID
    public void m_128365_(String key, Tag v) { values.put(key, v); } // put

    public int m_128451_(String key) { return number(key).intValue(); } // getInt
    public float m_128457_(String key) { return number(key).floatValue(); } // getFloat
    public double m_128459_(String key) { return number(key).doubleValue(); } // getDouble
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; } // getBoolean
    public UUID m_128342_(String key) { return (UUID) values.get(key); } // getUUID

    // getList: the stored list, or a new empty one (the type is the entries' tag type, 10 for compounds)
    public ListTag m_128437_(String key, int type) {
        return values.get(key) instanceof ListTag list ? list : new ListTag();
    }

    public boolean m_128441_(String key) { return values.containsKey(key); } // contains
    public void m_128473_(String key) { values.remove(key); } // remove

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : 0;
    }
}
