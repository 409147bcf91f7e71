// Stand-in for Minecraft's RegistryAccess: a level's registries, by key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

import java.util.HashMap;
import java.util.Map;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        // Creates an empty registry for an unknown key, where Minecraft's throws.
        return (Registry<T>) registries.computeIfAbsent(key, k -> new Registry<>());
    }
}
