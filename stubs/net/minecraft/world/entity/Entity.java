// Stand-in for Minecraft's Entity: position, motion, rotation, flags, air and random source, set by the host.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import java.util.UUID;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final RandomSource random = new RandomSource();
    public Level level;
    private double x, y, z;
    public float xRot;
    public Vec3 deltaMovement = new Vec3(0, 0, 0);
    public boolean onGround = true, sprinting, shiftKeyDown;
    public int airSupply = 300;

    public UUID getUUID() {
        return uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public Level level() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * A fixed 0.6 by 1.8 box, whereas Minecraft sizes it by entity type and pose.
     */
    public AABB getBoundingBox() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public boolean onGround() {
        return onGround;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public float getXRot() {
        return xRot;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    /**
     * Any fluid in the block above the feet counts here, whereas Minecraft checks for water at the
     * eyes.
     */
    public boolean isUnderWater() {
        return !level.getFluidState(blockPosition().above()).isEmpty();
    }

    public int getAirSupply() {
        return airSupply;
    }
}
