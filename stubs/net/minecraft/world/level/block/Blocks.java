// Stand-in for Minecraft's Blocks: air, which fills a level wherever nothing was placed, stone and water.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;

public class Blocks {
    public static final Block AIR = BuiltInRegistries.BLOCK.register("air", new AirBlock());
    public static final Block STONE = BuiltInRegistries.BLOCK.register("stone", new Block());
    public static final Block WATER = BuiltInRegistries.BLOCK.register("water", new Block());
}
