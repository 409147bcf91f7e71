// Stand-in for Minecraft's FoodProperties: marks an item stack as food.
package net.minecraft.world.food;

public class FoodProperties {
}
