// Stand-in for Minecraft's RandomSource: a seedable java.util.Random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
}
