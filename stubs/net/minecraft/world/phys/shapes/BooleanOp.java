// Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.shapes.BooleanOp: how two shapes combine.
package net.minecraft.world.phys.shapes;

public enum BooleanOp {
    f_82695_ // OR
}
