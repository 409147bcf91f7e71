// Stand-in for Minecraft's DataComponentType: the kind of a component on an item stack.
package net.minecraft.core.component;

public class DataComponentType<T> {
}
