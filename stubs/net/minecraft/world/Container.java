// Stand-in for Minecraft's Container: numbered slots of item stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack[] items();

    default int getContainerSize() {
        return items().length;
    }

    default ItemStack getItem(int slot) {
        return items()[slot];
    }

    default void setItem(int slot, ItemStack stack) {
        items()[slot] = stack;
    }
}
