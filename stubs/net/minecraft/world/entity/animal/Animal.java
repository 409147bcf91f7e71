// Stand-in for Minecraft's Animal.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.LivingEntity;

public class Animal extends LivingEntity {
}
