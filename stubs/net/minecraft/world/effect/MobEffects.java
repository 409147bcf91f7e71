// Stand-in for Minecraft's MobEffects: the effects the mod gives and takes.
package net.minecraft.world.effect;

public enum MobEffects {
    SLOWNESS, BLINDNESS, REGENERATION, ABSORPTION, FIRE_RESISTANCE
}
