// Stand-in for Minecraft's BlockState: a block placed in a level; air and water have no shape; every other block fills its whole space.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isAir() {
        return block instanceof AirBlock;
    }

    public VoxelShape getShape(Level level, BlockPos pos) {
        // Torches, beds and other small blocks are full cubes here, unlike the game.
        return new VoxelShape(isAir() || block == Blocks.WATER ? null : new AABB(0, 0, 0, 1, 1, 1));
    }

    public VoxelShape getCollisionShape(Level level, BlockPos pos) {
        return getShape(level, pos);
    }
}
