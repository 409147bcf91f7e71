// Stand-in for Minecraft's VoxelShape: a block's shape, as one box or none.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public record VoxelShape(AABB bounds) {
    public boolean isEmpty() {
        return bounds == null;
    }
}
