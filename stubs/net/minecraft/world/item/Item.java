// Stand-in for Minecraft's Item: its durability, and the blocks it is the right tool for.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

import java.util.HashSet;
import java.util.Set;

public class Item {
    public int maxDamage;
    public final Set<Block> correctToolFor = new HashSet<>();
}
