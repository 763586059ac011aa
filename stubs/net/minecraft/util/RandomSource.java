// Stand-in (stubs/) for Minecraft's RandomSource, over java.util.Random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {

    public int m_188503_(int bound) { // nextInt
        return nextInt(bound);
    }

    public double m_188500_() { // nextDouble
        return nextDouble();
    }

    public float m_188501_() { // nextFloat
        return nextFloat();
    }

    public double m_188583_() { // nextGaussian
        return nextGaussian();
    }
}
