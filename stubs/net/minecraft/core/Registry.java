// Stand-in for Minecraft's Registry: maps values to their ids.
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class Registry<T> {
    private final Map<T, Identifier> ids = new HashMap<>();

    /**
     * Accepts late and repeated registrations, whereas Minecraft's frozen built-in registries
     * throw instead.
     */
    public <V extends T> V register(String path, V value) {
        ids.put(value, new Identifier("minecraft", path));
        return value;
    }

    public Identifier getKey(T value) {
        return ids.get(value);
    }

    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(ids.get(value)).map(ResourceKey::new);
    }
}
