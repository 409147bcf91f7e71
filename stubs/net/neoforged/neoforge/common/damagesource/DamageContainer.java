// Stand-in for NeoForge's DamageContainer: the damage an entity is about to take.
package net.neoforged.neoforge.common.damagesource;

public record DamageContainer(float newDamage) {
    public float getNewDamage() {
        return newDamage;
    }
}
