// Stand-in for NeoForge's LivingDeathEvent: a living entity died.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.EntityEvent;

/**
 * Not cancellable here; NeoForge's LivingDeathEvent is.
 */
public class LivingDeathEvent extends EntityEvent {
    public LivingDeathEvent(LivingEntity entity) {
        super(entity);
    }
}
