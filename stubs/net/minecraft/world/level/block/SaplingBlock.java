// Stand-in for Minecraft's SaplingBlock.
package net.minecraft.world.level.block;

public class SaplingBlock extends Block {}
