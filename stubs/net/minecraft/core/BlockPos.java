// Stand-in for Minecraft 1.20.1's net.minecraft.core.BlockPos: an immutable block position.
package net.minecraft.core;

/**
 * Not a Vec3i subclass here, unlike Minecraft's.
 */
public class BlockPos {
    private final int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() { return x; } // getX
    public int m_123342_() { return y; } // getY
    public int m_123343_() { return z; } // getZ

    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); } // offset
    public BlockPos m_121945_(Direction d) { return m_7918_(d.dx, d.dy, d.dz); } // relative, host side
    public BlockPos m_7494_() { return m_6630_(1); } // above
    public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); } // above(n)
    public BlockPos m_7495_() { return m_6625_(1); } // below
    public BlockPos m_6625_(int n) { return m_7918_(0, -n, 0); } // below(n)
    public BlockPos m_122012_() { return m_121945_(Direction.NORTH); } // north
    public BlockPos m_122019_() { return m_121945_(Direction.SOUTH); } // south
    public BlockPos m_122029_() { return m_121945_(Direction.EAST); } // east
    public BlockPos m_122024_() { return m_121945_(Direction.WEST); } // west

    public String m_123344_() { return x + ", " + y + ", " + z; } // toShortString

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    /**
     * Prints "BlockPos{1, 2, 3}" here, where Minecraft prints "BlockPos{x=1, y=2, z=3}".
     */
    @Override
    public String toString() { return "BlockPos{" + m_123344_() + "}"; }
}
