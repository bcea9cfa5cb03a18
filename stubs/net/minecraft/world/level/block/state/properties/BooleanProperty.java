// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.properties.BooleanProperty.
package net.minecraft.world.level.block.state.properties;

/**
 * Identity equality here. Minecraft's properties with one name are equal.
 */
public class BooleanProperty {
    private final String name;

    private BooleanProperty(String name) { this.name = name; }

    public static BooleanProperty m_61465_(String name) { return new BooleanProperty(name); } // create

    @Override
    public String toString() { return name; }
}
