// Stand-in for Minecraft's MobEffectInstance: an effect on an entity, with its length and strength.
package net.minecraft.world.effect;

public record MobEffectInstance(MobEffects effect, int duration, int amplifier, boolean ambient, boolean visible) {
}
