// Stand-in for Minecraft's VoxelShape: a block's shape, as one box or none; an empty shape has no bounds.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public record VoxelShape(AABB bounds) {
    public AABB bounds() {
        if (bounds == null) throw new UnsupportedOperationException("No bounds for empty shape");
        return bounds;
    }

    public boolean isEmpty() {
        return bounds == null;
    }
}
