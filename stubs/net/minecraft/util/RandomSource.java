// Stand-in for Minecraft 1.20.1's net.minecraft.util.RandomSource: random numbers over java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    boolean m_188499_(); // nextBoolean
    double m_188500_(); // nextDouble
    float m_188501_(); // nextFloat
    int m_188503_(int bound); // nextInt(bound)

    // host side: a new source, unseeded or seeded
    static RandomSource create() { return create(new Random().nextLong()); }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public boolean m_188499_() { return random.nextBoolean(); }
            public double m_188500_() { return random.nextDouble(); }
            public float m_188501_() { return random.nextFloat(); }
            public int m_188503_(int bound) { return random.nextInt(bound); }
        };
    }
}
