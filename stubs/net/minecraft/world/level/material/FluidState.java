// Stand-in for Minecraft's FluidState: the fluid at a position.
package net.minecraft.world.level.material;

public record FluidState(Fluids type) {
    public Fluids getType() {
        return type;
    }

    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }
}
