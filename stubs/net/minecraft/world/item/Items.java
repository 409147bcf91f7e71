// Stand-in for Minecraft's Items: the items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public class Items {
    public static final Item DIRT = BuiltInRegistries.ITEM.register("dirt", new Item());
    public static final Item WATER_BUCKET = BuiltInRegistries.ITEM.register("water_bucket", new Item());
    /**
     * Carries no food properties, unlike Minecraft's.
     */
    public static final Item GOLDEN_APPLE = BuiltInRegistries.ITEM.register("golden_apple", new Item());
    public static final Item ENCHANTED_GOLDEN_APPLE = BuiltInRegistries.ITEM.register("enchanted_golden_apple", new Item());
}
