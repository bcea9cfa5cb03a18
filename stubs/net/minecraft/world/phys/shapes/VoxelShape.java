// Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.shapes.VoxelShape: a shape made of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    // host side: its boxes, in block units
    public List<AABB> boxes() { return boxes; }
}
