// Stand-in for Minecraft's TorchBlock.
package net.minecraft.world.level.block;

public class TorchBlock extends Block {}
