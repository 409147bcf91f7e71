// Stand-in for Minecraft's ChestBlockEntity: a chest's 27 slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

import java.util.Collections;

public class ChestBlockEntity extends BlockEntity implements Container {
    private final ItemStack[] items = Collections.nCopies(27, ItemStack.EMPTY).toArray(new ItemStack[0]);

    @Override
    public ItemStack[] items() {
        return items;
    }
}
