// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.StateDefinition: a block's properties.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class StateDefinition<O, S> {
    private final O owner;
    private final List<BooleanProperty> properties;

    private StateDefinition(O owner, List<BooleanProperty> properties) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
    }

    // any: a state with every property false
    @SuppressWarnings("unchecked")
    public S m_61090_() {
        Map<BooleanProperty, Boolean> values = new HashMap<>();
        for (BooleanProperty p : properties) values.put(p, false);
        return (S) new BlockState((Block) owner, values);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<BooleanProperty> properties = new java.util.ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> m_61104_(BooleanProperty... added) { // add
            // Properties are added with no checks. Minecraft's builder throws on a duplicate or
            // invalid property name.
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> build() { return new StateDefinition<>(owner, properties); }
    }
}
