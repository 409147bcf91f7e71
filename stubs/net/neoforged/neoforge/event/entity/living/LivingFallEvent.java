// Stand-in for NeoForge's LivingFallEvent: a living entity lands after a fall.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.event.entity.EntityEvent;

public class LivingFallEvent extends EntityEvent implements ICancellableEvent {
    private final double distance;

    public LivingFallEvent(LivingEntity entity, double distance) {
        super(entity);
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }
}
