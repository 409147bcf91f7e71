// Stand-in for Minecraft's MangroveRootsBlock.
package net.minecraft.world.level.block;

public class MangroveRootsBlock extends Block {}
