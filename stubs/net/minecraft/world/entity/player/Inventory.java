// Stand-in for Minecraft's Inventory: 36 slots, 4 of armour and the off hand; the selected slot is the main hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

import java.util.Collections;

public class Inventory implements Container {
    public static final int SLOT_OFFHAND = 40;
    private final ItemStack[] items = Collections.nCopies(41, ItemStack.EMPTY).toArray(new ItemStack[0]);
    public int selected;

    @Override
    public ItemStack[] items() {
        return items;
    }
}
