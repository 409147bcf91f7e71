// Stand-in for Minecraft's LivingEntity: health and effects; killing it posts LivingDeathEvent as the host does.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

import java.util.EnumMap;
import java.util.Map;

public class LivingEntity extends Entity {
    public float health = 20;
    public final Map<MobEffects, MobEffectInstance> effects = new EnumMap<>(MobEffects.class);

    public void setHealth(float health) {
        this.health = health;
    }

    public boolean isDeadOrDying() {
        return health <= 0;
    }

    /**
     * Always stores the effect and returns true; Minecraft can refuse an effect or merge it with
     * one already active.
     */
    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.effect(), effect);
        return true;
    }

    public boolean removeEffect(MobEffects effect) {
        return effects.remove(effect) != null;
    }

    public void kill(ServerLevel level) {
        health = 0;
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(this));
    }
}
