// Stand-in for Minecraft's Level: the blocks, fluids, light, biome, dimension, weather, time and entities the host puts in it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(new Identifier("minecraft", "overworld"));
    public static final ResourceKey<Level> NETHER = new ResourceKey<>(new Identifier("minecraft", "the_nether"));
    public static final ResourceKey<Level> END = new ResourceKey<>(new Identifier("minecraft", "the_end"));

    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, Fluids> fluids = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    private final RegistryAccess registryAccess = new RegistryAccess();
    public ResourceKey<Level> dimension = OVERWORLD;
    public Biome biome = new Biome();
    public int blockLight;
    public long dayTime;
    public boolean raining, thundering;

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public FluidState getFluidState(BlockPos pos) {
        return new FluidState(fluids.getOrDefault(pos, Fluids.EMPTY));
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Any block stored higher in the column, even air or water, counts as covering the sky; in
     * Minecraft air never does.
     */
    public boolean canSeeSky(BlockPos pos) {
        return blocks.keySet().stream().noneMatch(p -> p.x() == pos.x() && p.z() == pos.z() && p.y() > pos.y());
    }

    public int getBrightness(LightLayer layer, BlockPos pos) {
        // Sky light is only 15 or 0, and block light is one value for the whole level, with none
        // of Minecraft's spreading or falloff.
        return layer == LightLayer.SKY ? (canSeeSky(pos) ? 15 : 0) : blockLight;
    }

    public long getDayTime() {
        return dayTime;
    }

    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return thundering;
    }

    /**
     * Gives the same biome at every position.
     */
    public Holder<Biome> getBiome(BlockPos pos) {
        return () -> biome;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public boolean addFreshEntity(Entity entity) {
        entity.level = this;
        return entities.add(entity);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, entity -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
            .filter(entity -> box.intersects(entity.getBoundingBox()) && filter.test(entity)).toList();
    }
}
