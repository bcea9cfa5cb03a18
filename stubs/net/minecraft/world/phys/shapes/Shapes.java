// Stand-in for Minecraft 1.20.1's net.minecraft.world.phys.shapes.Shapes: building shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

public class Shapes {
    public static VoxelShape m_83040_() { return new VoxelShape(List.of()); } // empty

    // join: OR, the one operation here, is the union of both shapes' boxes
    public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) {
        List<net.minecraft.world.phys.AABB> boxes = new ArrayList<>(a.boxes());
        boxes.addAll(b.boxes());
        return new VoxelShape(boxes);
    }
}
