/*
 * Runs a per-player challenge mode on a NeoForge server: players whose UUID is in a shared set are
 * kept at one health point and face random or certain deaths from their surroundings, held items,
 * movement and actions. A per-player tick handler runs the periodic checks on staggered intervals.
 * Event handlers react to falls, block placing and breaking, finished item use, entity and block
 * clicks, damage, logins, respawns and deaths. All state sits in static concurrent maps and sets
 * keyed by player UUID, shared by the instance handlers and the static toggle. Every kill goes
 * through killPlayer, which uses the recentlyDied set so a player is killed at most once until
 * respawn clears the flag.
 */
package com.velberex;

import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.MangroveRootsBlock;
import net.minecraft.world.level.block.PointedDripstoneBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.TallFlowerBlock;
import net.minecraft.world.level.block.TallGrassBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.slf4j.Logger;

/**
 * The mod loader constructs this class for the id in MOD_ID; every handler below is an instance
 * method that the constructor registers on the game event bus.
 */
@Mod(VelbeRex.MOD_ID)
public class VelbeRex {
    public static final String MOD_ID = "velberex";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Players with the mode on. Every handler except onLivingDeath checks this before acting, and
     * onPlayerJoin adds each player who logs in.
     */
    private static final Set<UUID> playersInVelbeRex = ConcurrentHashMap.newKeySet();
    /**
     * Players killed and not yet respawned. Several checks can fire in the same tick, so
     * killPlayer consults this to avoid killing a player again while a death is pending.
     */
    private static final Set<UUID> recentlyDied = ConcurrentHashMap.newKeySet();
    /**
     * Wall-clock millis of the player's latest villager interaction. The entry is removed only
     * when checkVillagerTimeout takes its kill branch; otherwise it stays and is re-tested every
     * five seconds.
     */
    private static final Map<UUID, Long> villagerTradeStartTimes = new ConcurrentHashMap<>();
    /**
     * Number of checkRunning samples (one per 5 ticks) taken during the current sprint, not blocks
     * walked; reset to 0 whenever a new sprint starts and removed when sprinting stops.
     */
    private static final Map<UUID, Integer> stepCounters = new ConcurrentHashMap<>();
    /**
     * Wall-clock millis when the player last finished using any item, not only food, written by
     * onItemUseFinish and read by checkEatingSpeed.
     */
    private static final Map<UUID, Long> lastMealTime = new ConcurrentHashMap<>();
    /**
     * Blocks broken since the last respawn: incremented in onBlockBreak and cleared only in
     * onPlayerRespawn.
     */
    private static final Map<UUID, Integer> blocksBrokenToday = new ConcurrentHashMap<>();
    /**
     * Whether a bed was right-clicked this night; set true by onPlayerSleep and reset to false by
     * checkDaytime once the day half of the cycle begins.
     */
    private static final Map<UUID, Boolean> hasSleptTonight = new ConcurrentHashMap<>();
    /**
     * Marks players already seen sprinting, so the step counter is zeroed only on the first sample
     * of a sprint.
     */
    private static final Set<UUID> isRunning = ConcurrentHashMap.newKeySet();
    /**
     * Millis of the last "Ouch" message, used to send at most one per second.
     */
    private static final Map<UUID, Long> lastDamageTime = new ConcurrentHashMap<>();
    /**
     * Per-player count of ticks that passed the gates in onPlayerTick; it is never reset and
     * drives the modulo schedule.
     */
    private static final Map<UUID, Integer> tickCounters = new ConcurrentHashMap<>();

    /**
     * Registers on NeoForge.EVENT_BUS, the game bus, because all handled events, including command
     * registration, are fired there rather than on the mod bus.
     */
    public VelbeRex(IEventBus modEventBus) {
        LOGGER.info("Initializing Asian Mode mod - The ultimate challenge!");
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Fired when the server builds its command tree; the dispatcher is handed to
        // VelbeRexCommand to add its commands.
        VelbeRexCommand.register(event.getDispatcher());
    }

    /**
     * The gate used by the tick handler and most event handlers; a plain lookup in the shared set.
     */
    public static boolean isVelbeRexEnabled(ServerPlayer player) {
        return playersInVelbeRex.contains(player.getUUID());
    }

    /**
     * Flips membership in the shared set. Only enabling changes health, setting it to 1.0 (half a
     * heart); disabling leaves health where it is.
     */
    public static void toggleVelbeRex(ServerPlayer player) {
        UUID uuid = player.getUUID();
        if (playersInVelbeRex.contains(uuid)) {
            playersInVelbeRex.remove(uuid);
            player.sendSystemMessage(Component.literal("Asian Mode DISABLED").withStyle(ChatFormatting.GREEN));
        } else {
            playersInVelbeRex.add(uuid);
            player.sendSystemMessage(Component.literal("Asian Mode ENABLED - Good luck, you'll need it!").withStyle(ChatFormatting.RED));
            player.setHealth(1.0f);
        }
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        // Only server-side players are handled; client copies of the player fire the same event
        // and are skipped.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Dead, spectator and creative players return before the counter advances, so their ticks
        // do not move the schedule.
        if (player.isDeadOrDying() || player.isSpectator() || player.isCreative()) return;
        if (!isVelbeRexEnabled(player)) return;

        UUID uuid = player.getUUID();
        // The counter advances only on ticks that pass every gate. Example: tick 60 runs the 20-,
        // 60- and 5-tick groups but not the 40-tick group; tick 120 runs all four of those groups.
        int tick = tickCounters.getOrDefault(uuid, 0) + 1;
        tickCounters.put(uuid, tick);

        ServerLevel level = player.level();
        BlockPos pos = player.blockPosition();

        // Every 20 ticks (1 second)
        if (tick % 20 == 0) {
            // Groups run in order and more than one check can call killPlayer in the same tick;
            // only the first call kills because of the recentlyDied guard.
            checkInventoryStack(player);
            checkHeldItems(player);
            checkHunger(player);
            checkBlockBreaking(player);
            checkItemDurability(player);
        }

        // Every 40 ticks (2 seconds)
        if (tick % 40 == 0) {
            // Two-second checks: surroundings, the block below, crouching, light, height and
            // breath.
            checkBlockProximity(player, level, pos);
            checkBlockStanding(player, level, pos);
            checkCrouching(player);
            checkDarkness(player, level, pos);
            checkAltitude(player);
            checkUnderwater(player, level);
        }

        // Every 60 ticks (3 seconds)
        if (tick % 60 == 0) {
            // Three-second checks: mobs, biome, dimension, water, weather and sun exposure.
            checkMobProximity(player, level, pos);
            checkBiome(player, level, pos);
            checkDimension(player, level);
            checkWater(player, level, pos);
            checkWeather(player, level);
            checkRain(player, level);
            checkThunder(player, level);
            checkSunburn(player, level, pos);
        }

        // Every 100 ticks (5 seconds)
        if (tick % 100 == 0) {
            // Five-second checks; checkEatingSpeed samples lastMealTime here, so only item use
            // finished in the 3 seconds before this tick can trigger it.
            checkDaytime(player, level);
            checkLookingUp(player);
            checkNearbyExplosions(player, level, pos);
            checkGoldenApple(player);
            checkVillagerTimeout(player);
            checkEatingSpeed(player);
        }

        // Every 5 ticks (0.25 seconds) - more frequent for movement
        if (tick % 5 == 0) {
            // Sampled every 5 ticks so checkRunning's counter measures sprint time: 100 samples
            // equal 500 ticks.
            checkRunning(player);
            checkSprinting(player);
        }

        // Every tick for jumping
        checkJumping(player);
    }

    /**
     * Returns true when the block's class is one of the listed plant types or its registry path,
     * without namespace, contains any listed substring. Substrings match anywhere in the path, so
     * "moss" matches both moss_block and moss_carpet.
     */
    private boolean isAllergicToNature(Block block, String blockId) {
        // Cactus
        if (block instanceof CactusBlock) return true;
        // Sweet berry bush
        if (block instanceof SweetBerryBushBlock) return true;
        // Crops
        if (block instanceof CropBlock) return true;
        if (block instanceof StemBlock) return true;
        // Vines
        if (block instanceof VineBlock) return true;
        // All plants and flowers
        if (block instanceof BushBlock) return true; // Covers most plants
        if (block instanceof FlowerBlock) return true;
        if (block instanceof TallFlowerBlock) return true;
        if (block instanceof TallGrassBlock) return true;
        if (block instanceof SaplingBlock) return true;
        if (block instanceof LeavesBlock) return true;
        if (block instanceof MangroveRootsBlock) return true;
        // Ancient/special plants
        if (blockId.contains("moss")) return true;
        if (blockId.contains("cocoa")) return true;
        if (blockId.contains("petal")) return true;
        if (blockId.contains("vine")) return true;
        if (blockId.contains("fern")) return true;
        if (blockId.contains("crop")) return true;
        if (blockId.contains("ancient")) return true;
        if (blockId.contains("pitcher")) return true;
        // Additional specific plants
        if (blockId.contains("lily")) return true;
        if (blockId.contains("seagrass")) return true;
        if (blockId.contains("kelp")) return true;
        if (blockId.contains("bamboo")) return true;
        if (blockId.contains("sugar_cane")) return true;
        if (blockId.contains("cactus")) return true;
        if (blockId.contains("mushroom")) return true;
        if (blockId.contains("fungus")) return true;
        if (blockId.contains("nether_wart")) return true;
        if (blockId.contains("chorus")) return true;
        if (blockId.contains("spore")) return true;
        if (blockId.contains("roots")) return true;
        if (blockId.contains("azalea")) return true;
        if (blockId.contains("big_dripleaf")) return true;
        if (blockId.contains("small_dripleaf")) return true;
        if (blockId.contains("hanging")) return true; // Hanging roots
        if (blockId.contains("cave_vine")) return true;
        if (blockId.contains("glow_lichen")) return true;
        if (blockId.contains("sculk_vein")) return true;
        return false;
    }

    private void checkInventoryStack(ServerPlayer player) {
        // Adds up stack counts over every slot of the inventory container, so one stack of 11
        // items is enough: above 10 items each one-second check has a 20% kill chance.
        int totalItems = 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (!stack.isEmpty()) {
                totalItems += stack.getCount();
            }
        }
        // Random death chance based on inventory weight
        if (totalItems > 10 && player.getRandom().nextInt(100) < 20) {
            killPlayer(player, "You're too weak to carry so many items!");
        }
    }

    /**
     * Scans a 3x4x3 block region around the feet (dy from -1 to 2 covers the body height) and
     * tests only blocks whose shape bounds overlap the player's bounding box.
     */
    private void checkBlockProximity(ServerPlayer player, Level level, BlockPos pos) {
        AABB playerBox = player.getBoundingBox();

        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 2; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos checkPos = pos.offset(dx, dy, dz);
                    BlockState state = level.getBlockState(checkPos);

                    // Air and blocks with an empty outline shape are skipped; calling bounds() on
                    // an empty shape throws, so this test must come before the next line.
                    if (state.isAir() || state.getBlock() instanceof AirBlock || state.getShape(level, checkPos).isEmpty()) continue;

                    // Shape bounds are in block-local coordinates from 0 to 1, so they are moved
                    // to checkPos before comparing with the player's world-space box.
                    AABB blockBox = state.getShape(level, checkPos).bounds().move(checkPos);
                    if (playerBox.intersects(blockBox)) {
                        Block block = state.getBlock();
                        String blockId = BuiltInRegistries.BLOCK.getKey(block).getPath();

                        // One roll per overlapping block is shared by all categories in order.
                        // Example: a mushroom with roll 12 fails the mushroom test (12 < 10 is
                        // false) but isAllergicToNature matches "mushroom" and 12 < 15 kills.
                        int chance = player.getRandom().nextInt(100);

                        // Torches
                        if ((block instanceof TorchBlock || block instanceof WallTorchBlock) && chance < 15) {
                            killPlayer(player, "You got too close to the torch!");
                            // Returning after a kill stops the scan, so no further blocks are
                            // rolled.
                            return;
                        }

                        // Campfire
                        if (block instanceof CampfireBlock && chance < 30) {
                            killPlayer(player, "The campfire burned you!");
                            return;
                        }

                        // Dead bush
                        if (blockId.contains("dead_bush") && chance < 10) {
                            killPlayer(player, "You stepped on a dead bush!");
                            return;
                        }

                        // Furnace
                        if (block instanceof AbstractFurnaceBlock && chance < 20) {
                            killPlayer(player, "You died of heat from the furnace!");
                            return;
                        }

                        // Mushrooms
                        if ((blockId.contains("mushroom") || blockId.contains("fungus")) && chance < 10) {
                            killPlayer(player, "You touched a poisonous mushroom!");
                            return;
                        }

                        // Sand/gravel
                        if ((block instanceof FallingBlock && (blockId.contains("sand") || blockId.contains("gravel"))) && chance < 15) {
                            killPlayer(player, "You got trapped in sand or gravel!");
                            return;
                        }

                        // All nature blocks
                        if (isAllergicToNature(block, blockId) && chance < 15) {
                            killPlayer(player, "You're allergic to nature - that plant killed you!");
                            return;
                        }

                        // Dripstone
                        if (block instanceof PointedDripstoneBlock && chance < 35) {
                            killPlayer(player, "The dripstone pierced you!");
                            return;
                        }
                    }
                }
            }
        }
    }

    private void checkHeldItems(ServerPlayer player) {
        // A single 15% roll gates the hot and sharp item test for both hands, while the tool
        // strength test runs on every one-second check with no roll.
        ItemStack mainHand = player.getMainHandItem();
        ItemStack offHand = player.getOffhandItem();

        // Random death chance while holding hot or sharp items
        if (player.getRandom().nextInt(100) < 15) {
            checkItemDeath(player, mainHand);
            checkItemDeath(player, offHand);
        }

        // Tool strength check - too weak for iron+ tools
        checkToolStrength(player, mainHand);
        checkToolStrength(player, offHand);
    }

    private void checkItemDeath(ServerPlayer player, ItemStack stack) {
        // Paths are compared exactly, so only the torch, campfire and stick items match; both
        // tests may call killPlayer, and the second call returns early.
        if (stack.isEmpty()) return;

        String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();

        // Hot items
        if (itemId.equals("torch") || itemId.equals("campfire")) {
            killPlayer(player, "You got burned holding that!");
        }

        // Stick spear
        if (itemId.equals("stick")) {
            killPlayer(player, "A spike touched your hand!");
        }
    }

    private void checkToolStrength(ServerPlayer player, ItemStack stack) {
        // Needs both a material prefix and a gear-type word in the path. Example: "iron_pickaxe"
        // contains "iron_" and "pickaxe", so holding it kills on every one-second check; armor
        // pieces count only while held in a hand.
        if (stack.isEmpty()) return;

        String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();

        // Check for iron tools and above
        if (itemId.contains("iron_") || itemId.contains("diamond_") || itemId.contains("netherite_")) {
            // Tools are too heavy for Asian Mode
            if (itemId.contains("sword") || itemId.contains("pickaxe") || itemId.contains("axe") ||
                itemId.contains("shovel") || itemId.contains("hoe") || itemId.contains("helmet") ||
                itemId.contains("chestplate") || itemId.contains("leggings") || itemId.contains("boots")) {
                killPlayer(player, "You're too weak to hold iron or better!");
            }
        }
    }

    private void checkMobProximity(ServerPlayer player, Level level, BlockPos pos) {
        // The box is one block cell inflated by 3 on every side, about 7x7x7, and the filter drops
        // every player, so any other LivingEntity counts.
        List<LivingEntity> nearbyMobs = level.getEntitiesOfClass(LivingEntity.class,
            new AABB(pos).inflate(3.0),
            entity -> entity != player && !(entity instanceof Player));

        // Social anxiety - random death when mobs are nearby
        if (!nearbyMobs.isEmpty() && player.getRandom().nextInt(100) < 20) {
            killPlayer(player, "Social anxiety kicked in - a mob was too close!");
        }
    }

    private void checkBiome(ServerPlayer player, Level level, BlockPos pos) {
        Holder<Biome> biomeHolder = level.getBiome(pos);
        // The biome holder is resolved to its registry key and turned into the full id with
        // namespace, so the substrings below can match any part of it.
        Registry<Biome> registry = level.registryAccess().lookupOrThrow(Registries.BIOME);
        Optional<ResourceKey<Biome>> biomeKey = registry.getResourceKey(biomeHolder.value());
        if (biomeKey.isPresent()) {
            String biomeLoc = biomeKey.get().identifier().toString();
            // Heat allergy - random deaths in hot biomes
            if ((biomeLoc.contains("desert") || biomeLoc.contains("badlands")) && player.getRandom().nextInt(100) < 25) {
                killPlayer(player, "You died of heat in this biome!");
            }
            // Cold sensitivity - random deaths in cold biomes
            if ((biomeLoc.contains("snow") || biomeLoc.contains("ice") || biomeLoc.contains("cold") ||
                 biomeLoc.contains("frozen") || biomeLoc.contains("taiga") || biomeLoc.contains("peaks")) &&
                player.getRandom().nextInt(100) < 25) {
                killPlayer(player, "You died of cold in this freezing biome!");
            }
        }
    }

    private void checkDimension(ServerPlayer player, Level level) {
        // Nether - death due to heat
        if (level.dimension() == Level.NETHER) {
            killPlayer(player, "You burnt to death in the Nether!");
        }
        // End - lightning strike
        if (level.dimension() == Level.END) {
            // The bolt is a real entity added to the level at the player's position, so it has its
            // normal effects where it lands before the kill message is sent.
            LightningBolt lightning = new LightningBolt(EntityType.LIGHTNING_BOLT, level);
            lightning.setPos(player.getX(), player.getY(), player.getZ());
            level.addFreshEntity(lightning);
            killPlayer(player, "Lightning struck you in the End!");
        }
    }

    private void checkBlockStanding(ServerPlayer player, Level level, BlockPos pos) {
        // Reads the block under the feet cell. "stone" matches cobblestone, stone_bricks or
        // blackstone, while any path containing "sandstone" or "redstone" is excluded.
        BlockPos below = pos.below();
        BlockState stateBelow = level.getBlockState(below);
        Block blockBelow = stateBelow.getBlock();
        String blockId = BuiltInRegistries.BLOCK.getKey(blockBelow).getPath();

        // Walk on stone - random death
        if (blockId.contains("stone") && !blockId.contains("sandstone") && !blockId.contains("redstone") && player.getRandom().nextInt(100) < 15) {
            killPlayer(player, "The stone was too rough!");
        }
    }

    private void checkGoldenApple(ServerPlayer player) {
        ItemStack mainHand = player.getMainHandItem();
        ItemStack offHand = player.getOffhandItem();

        // Either hand holding a normal or enchanted golden apple is enough.
        boolean holdingGoldenApple = mainHand.getItem() == Items.GOLDEN_APPLE ||
                                      mainHand.getItem() == Items.ENCHANTED_GOLDEN_APPLE ||
                                      offHand.getItem() == Items.GOLDEN_APPLE ||
                                      offHand.getItem() == Items.ENCHANTED_GOLDEN_APPLE;

        if (holdingGoldenApple) {
            // Remove golden apple buffs
            player.removeEffect(MobEffects.REGENERATION);
            player.removeEffect(MobEffects.ABSORPTION);
            player.removeEffect(MobEffects.FIRE_RESISTANCE);
        }
    }

    private void checkVillagerTimeout(ServerPlayer player) {
        UUID playerUuid = player.getUUID();
        if (villagerTradeStartTimes.containsKey(playerUuid)) {
            // After 5000 ms since the latest villager click, the kill fires only if
            // player.containerMenu reports it is still valid; otherwise the entry is kept and
            // checked again next time.
            long startTime = villagerTradeStartTimes.get(playerUuid);
            if (System.currentTimeMillis() - startTime >= 5000) {
                if (player.containerMenu.stillValid(player)) {
                    villagerTradeStartTimes.remove(playerUuid);
                    player.sendSystemMessage(Component.literal("Villager: \"Are you broke or something?\""));
                    killPlayer(player, "You died of emotional damage!");
                }
            }
        }
    }

    private void checkCrouching(ServerPlayer player) {
        // Only the sneak state at the two-second sample counts, with a 20% roll.
        if (player.isShiftKeyDown() && player.getRandom().nextInt(100) < 20) {
            killPlayer(player, "You died of tiredness from crouching!");
        }
    }

    private void checkWater(ServerPlayer player, Level level, BlockPos pos) {
        // The feet cell and the head cell (pos.above) are tested separately, 30% and 40%, so a
        // fully submerged player gets two rolls per check; source and flowing water are both
        // accepted.
        FluidState fluidState = level.getFluidState(pos);
        if (!fluidState.isEmpty() && (fluidState.getType() == Fluids.WATER || fluidState.getType() == Fluids.FLOWING_WATER)) {
            // Can't swim - random death in water
            if (player.getRandom().nextInt(100) < 30) {
                killPlayer(player, "You can't swim! The water drowned you!");
            }
        }

        // Also check if water is above player's head
        BlockPos headPos = pos.above();
        FluidState headFluid = level.getFluidState(headPos);
        if (!headFluid.isEmpty() && (headFluid.getType() == Fluids.WATER || headFluid.getType() == Fluids.FLOWING_WATER)) {
            if (player.getRandom().nextInt(100) < 40) {
                killPlayer(player, "You drowned - you can't swim!");
            }
        }
    }

    private void checkDarkness(ServerPlayer player, Level level, BlockPos pos) {
        // Sky light is the stored layer value, not scaled by time of day, so open ground at night
        // still reads high and does not count as dark; only the Overworld applies.
        int skyLight = level.getBrightness(LightLayer.SKY, pos);
        int blockLight = level.getBrightness(LightLayer.BLOCK, pos);

        if (blockLight < 7 && skyLight < 7 && level.dimension() == Level.OVERWORLD) {
            // Darkness anxiety - random deaths in dark areas
            if (player.getRandom().nextInt(100) < 25) {
                killPlayer(player, "You're scared of the dark! Bring a light source!");
            }
        }
    }

    private void checkRunning(ServerPlayer player) {
        // Example: a sprint lasting 101 samples, about 505 ticks or 25 seconds, passes steps > 100
        // and kills; stopping for one sample resets the count.
        UUID uuid = player.getUUID();
        if (player.isSprinting()) {
            if (!isRunning.contains(uuid)) {
                isRunning.add(uuid);
                stepCounters.put(uuid, 0);
            }
            int steps = stepCounters.getOrDefault(uuid, 0) + 1;
            stepCounters.put(uuid, steps);
            if (steps > 100) {
                killPlayer(player, "You died of exhaustion from running too much!");
            }
        } else {
            isRunning.remove(uuid);
            stepCounters.remove(uuid);
        }
    }

    private void checkSprinting(ServerPlayer player) {
        // Checked on the same 5-tick cadence as running; a food level below 6 while sprinting
        // kills with no roll.
        if (player.isSprinting() && player.getFoodData().getFoodLevel() < 6) {
            killPlayer(player, "You collapsed from hunger while sprinting!");
        }
    }

    private void checkHunger(ServerPlayer player) {
        // Below 3 food there is a 30% kill roll; below 6 Slowness II (amplifier 1) is applied for
        // 40 ticks, and since this runs every 20 ticks the effect never lapses. The false flags
        // mean non-ambient with hidden particles.
        int foodLevel = player.getFoodData().getFoodLevel();
        // Random starvation deaths
        if (foodLevel < 3 && player.getRandom().nextInt(100) < 30) {
            killPlayer(player, "You starved to death!");
        }
        if (foodLevel < 6) {
            player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 40, 1, false, false));
        }
    }

    private void checkDaytime(ServerPlayer player, Level level) {
        if (level.dimension() == Level.OVERWORLD) {
            // Time is reduced to a 0–23999 day cycle. Ticks 12001 to 22999 count as night; exactly
            // 12000 and 23000 onward change nothing. Example: getDayTime 30000 gives 6000, which
            // resets the sleep flag.
            long dayTime = level.getDayTime() % 24000;
            if (dayTime > 12000 && dayTime < 23000) {
                if (!hasSleptTonight.getOrDefault(player.getUUID(), false)) {
                    // A 40-tick Blindness applied every 100 ticks covers 2 of every 5 seconds for
                    // players without the flag set.
                    player.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 40, 0, false, false));
                }
            } else if (dayTime < 12000) {
                hasSleptTonight.put(player.getUUID(), false);
            }
        }
    }

    private void checkWeather(ServerPlayer player, Level level) {
        // A 1-in-500 chance per three-second check during thunder, whether or not the player is
        // under the sky; checkThunder rolls separately.
        if (level.dimension() == Level.OVERWORLD && level.isThundering()) {
            // Lightning phobia - random deaths during storms
            if (player.getRandom().nextInt(500) == 0) {
                killPlayer(player, "Lightning struck you during the storm!");
            }
        }
    }

    private void checkAltitude(ServerPlayer player) {
        // Compares the exact feet Y: above 128 and below -30 each have a 20% roll.
        double y = player.getY();
        // High altitude - random deaths
        if (y > 128 && player.getRandom().nextInt(100) < 20) {
            killPlayer(player, "You suffocated at high altitude!");
        }
        // Deep underground - random deaths
        if (y < -30 && player.getRandom().nextInt(100) < 20) {
            killPlayer(player, "The pressure crushed you deep underground!");
        }
    }

    private void checkLookingUp(ServerPlayer player) {
        // Negative pitch means looking up, with -90 straight up; beyond -80 there is a 1-in-200
        // roll every five seconds.
        float pitch = player.getXRot();
        // Vertigo - dizzy when looking up
        if (pitch < -80) {
            if (player.getRandom().nextInt(200) == 0) {
                killPlayer(player, "You got dizzy looking up and fell over!");
            }
        }
    }

    private void checkUnderwater(ServerPlayer player, Level level) {
        // Air supply counts down from its maximum (300 by default) while the eyes are underwater,
        // so any breath lost below 280 allows the 30% roll.
        if (player.isUnderWater()) {
            int airSupply = player.getAirSupply();
            // Very short breath hold
            if (airSupply < 280 && player.getRandom().nextInt(100) < 30) {
                killPlayer(player, "You can't hold your breath long enough!");
            }
        }
    }

    private void checkRain(ServerPlayer player, Level level) {
        // isRaining is also true during thunderstorms, so storms trigger both this and
        // checkThunder when the sky is visible.
        if (level.dimension() == Level.OVERWORLD && level.isRaining()) {
            BlockPos pos = player.blockPosition();
            if (level.canSeeSky(pos) && player.getRandom().nextInt(100) < 20) {
                killPlayer(player, "You caught a cold from the rain!");
            }
        }
    }

    private void checkThunder(ServerPlayer player, Level level) {
        if (level.dimension() == Level.OVERWORLD && level.isThundering()) {
            BlockPos pos = player.blockPosition();
            if (level.canSeeSky(pos)) {
                // Stacks with checkWeather: a player under open sky in a thunderstorm gets both
                // the 1-in-500 and the 1-in-300 rolls.
                if (player.getRandom().nextInt(300) == 0) {
                    killPlayer(player, "Lightning struck you!");
                }
            }
        }
    }

    private void checkBlockBreaking(ServerPlayer player) {
        UUID uuid = player.getUUID();
        // Reads the counter that onBlockBreak increments, so the 20% roll applies from the 101st
        // break since the last respawn.
        int broken = blocksBrokenToday.getOrDefault(uuid, 0);
        // Work fatigue - tired from breaking too many blocks
        if (broken > 100 && player.getRandom().nextInt(100) < 20) {
            killPlayer(player, "You died of overworking - took a break from mining!");
        }
    }

    private void checkEatingSpeed(ServerPlayer player) {
        // Choking - death when the last meal was less than 3 seconds ago
        Long lastMeal = lastMealTime.get(player.getUUID());
        long now = System.currentTimeMillis();
        // A null entry means no item has been used yet, which never kills.
        if (lastMeal != null && now - lastMeal < 3000) {
            killPlayer(player, "You choked from eating too fast!");
        }
    }

    private void checkJumping(ServerPlayer player) {
        // Upward speed above 0.1 while still on the ground matches the take-off of a jump; this
        // runs every tick with a 1-in-300 roll.
        if (player.onGround() && player.getDeltaMovement().y > 0.1) {
            if (player.getRandom().nextInt(300) == 0) {
                killPlayer(player, "You twisted your ankle jumping!");
            }
        }
    }

    private void checkNearbyExplosions(ServerPlayer player, Level level, BlockPos pos) {
        // Heart attack from nearby TNT
        List<PrimedTnt> tntList = level.getEntitiesOfClass(PrimedTnt.class,
            new AABB(pos).inflate(10.0));
        if (!tntList.isEmpty() && player.getRandom().nextInt(100) < 40) {
            killPlayer(player, "You had a heart attack from the nearby TNT!");
        }
    }

    private void checkItemDurability(ServerPlayer player) {
        ItemStack mainHand = player.getMainHandItem();
        if (!mainHand.isEmpty() && mainHand.isDamageableItem()) {
            int maxDamage = mainHand.getMaxDamage();
            // Damage value is durability already used. Example: a tool with 250 max durability
            // qualifies from damage 238, since 238 > 237.5.
            int currentDamage = mainHand.getDamageValue();
            // Paranoia about tool breaking - random death when tool near break
            if (currentDamage > maxDamage * 0.95 && player.getRandom().nextInt(100) < 30) {
                killPlayer(player, "Your tool broke and the shard hit you!");
            }
        }
    }

    private void checkSunburn(ServerPlayer player, Level level, BlockPos pos) {
        if (level.dimension() != Level.OVERWORLD) return;
        // Check if time is between 0 (sunrise) and 12000 (sunset)
        long dayTime = level.getDayTime() % 24000;
        if (dayTime < 0 || dayTime > 12000) return;
        // Check if player is exposed to sky
        if (!level.canSeeSky(pos)) return;
        // Check if player is not sheltered
        BlockPos above = pos.above();
        // Counts as exposed when the block above the feet is air or has no collision shape, such
        // as grass or a torch.
        if (level.getBlockState(above).isAir() || level.getBlockState(above).getCollisionShape(level, above).isEmpty()) {
            // Random death in sunlight
            if (player.getRandom().nextInt(100) < 25) {
                killPlayer(player, "You got sunburn from being outside in the sun!");
            }
        }
    }

    @SubscribeEvent
    public void onFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!isVelbeRexEnabled(player)) return;
        if (player.isDeadOrDying() || player.isSpectator() || player.isCreative()) return;

        // Falls over 3 blocks have a 50% kill roll; cancelling afterwards stops the fall event's
        // normal damage handling for this fall.
        if (event.getDistance() > 3.0 && player.getRandom().nextInt(100) < 50) {
            killPlayer(player, "You fell - watch your step in Asian Mode!");
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!isVelbeRexEnabled(player)) return;
        if (player.isDeadOrDying() || player.isSpectator() || player.isCreative()) return;

        Block placed = event.getPlacedBlock().getBlock();
        // Substring match on the placed block's path, with a 30% roll.
        String blockId = BuiltInRegistries.BLOCK.getKey(placed).getPath();

        // Paintings - too artsy
        if (blockId.contains("painting") && player.getRandom().nextInt(100) < 30) {
            killPlayer(player, "You died of an art degree!");
        }
    }

    @SubscribeEvent
    public void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        // This handler has no dead, spectator or creative gate, unlike the others, so it applies
        // to creative players with the mode on.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!isVelbeRexEnabled(player)) return;

        ItemStack stack = event.getItem();
        String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();

        // Recorded before any other check and for every finished item, so drinking a potion also
        // counts as a meal for checkEatingSpeed.
        lastMealTime.put(player.getUUID(), System.currentTimeMillis());

        if (stack.getItem() instanceof PotionItem) {
            // Potion allergy - chance to lose all potions
            if (player.getRandom().nextInt(100) < 30) {
                // On the 30% roll, every inventory slot holding a potion item is emptied, not just
                // the one that was drunk.
                for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                    ItemStack slotStack = player.getInventory().getItem(i);
                    if (slotStack.getItem() instanceof PotionItem) {
                        player.getInventory().setItem(i, ItemStack.EMPTY);
                    }
                }
                player.sendSystemMessage(Component.literal("All potions have vanished!"));
            }
        }

        // Cooked food
        boolean isCooked = itemId.contains("cooked") || itemId.contains("baked") ||
                          itemId.contains("grilled") || itemId.contains("smoked") || itemId.contains("roasted");
        // The cooked-food roll kills only when the stack also has a food component.
        if (isCooked && player.getRandom().nextInt(100) < 25) {
            FoodProperties food = stack.get(DataComponents.FOOD);
            if (food != null) {
                killPlayer(player, "You died of fat from eating cooked food!");
            }
        }

        // Runs after the cooked check, so an enchanted golden apple gets its own 50% roll;
        // pufferfish and spider eye below kill on every use.
        if (stack.getItem() == Items.ENCHANTED_GOLDEN_APPLE && player.getRandom().nextInt(100) < 50) {
            killPlayer(player, "The enchanted apple was too powerful for you!");
        }

        // Pufferfish
        if (itemId.contains("pufferfish")) {
            killPlayer(player, "The pufferfish poisoned you!");
        }

        // Spider eye - poison
        if (itemId.contains("spider_eye")) {
            killPlayer(player, "Spider eyes are too toxic!");
        }
    }

    @SubscribeEvent
    public void onPlayerInteractEntity(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!isVelbeRexEnabled(player)) return;
        if (player.isDeadOrDying() || player.isSpectator() || player.isCreative()) return;

        Entity target = event.getTarget();

        // Pet allergy
        if (target instanceof Animal && player.getRandom().nextInt(100) < 30) {
            killPlayer(player, "You're allergic to pets!");
            event.setCanceled(true);
        }

        if (target instanceof Villager) {
            // Each villager click overwrites the timestamp, restarting the five-second window
            // checked by checkVillagerTimeout.
            villagerTradeStartTimes.put(player.getUUID(), System.currentTimeMillis());
        }
    }

    @SubscribeEvent
    public void onChestOpen(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!isVelbeRexEnabled(player)) return;
        if (player.isDeadOrDying() || player.isSpectator() || player.isCreative()) return;

        // This runs before the block's own use handling, so the chest is refilled before its menu
        // opens; every slot is cleared first, then the first two slots get one dirt and one water
        // bucket.
        BlockState state = event.getLevel().getBlockState(event.getPos());
        if (state.getBlock() instanceof ChestBlock) {
            BlockEntity be = event.getLevel().getBlockEntity(event.getPos());
            if (be instanceof ChestBlockEntity chest) {
                for (int i = 0; i < chest.getContainerSize(); i++) {
                    chest.setItem(i, ItemStack.EMPTY);
                }
                chest.setItem(0, new ItemStack(Items.DIRT, 1));
                chest.setItem(1, new ItemStack(Items.WATER_BUCKET, 1));
                player.sendSystemMessage(Component.literal("Asian Mode: Chests only give dirt and water!"));
            }
        }

        // Jukebox - too loud
        if (state.getBlock() instanceof JukeboxBlock) {
            // Right-clicking a jukebox always kills, and cancelling stops the click from going on.
            killPlayer(player, "You died from the loud music!");
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Every player who logs in is added and set to half a heart, regardless of how they
            // left the mode before.
            playersInVelbeRex.add(player.getUUID());
            player.setHealth(1.0f);
            player.sendSystemMessage(Component.literal("Asian Mode ENABLED - Good luck, you'll need it!").withStyle(ChatFormatting.RED));
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Clears the death guard so killPlayer works again, and resets the break counter;
            // health is forced back to 1.0 only for players with the mode on.
            recentlyDied.remove(player.getUUID());
            blocksBrokenToday.remove(player.getUUID());
            if (isVelbeRexEnabled(player)) {
                player.setHealth(1.0f);
                player.sendSystemMessage(Component.literal("Asian Mode: Still half a heart!"));
            }
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Records every player death, whatever the cause, so killPlayer does nothing until
            // respawn.
            recentlyDied.add(player.getUUID());
        }
    }

    @SubscribeEvent
    public void onPlayerSleep(PlayerInteractEvent.RightClickBlock event) {
        // A second RightClickBlock listener; both this and onChestOpen run for the same click. The
        // flag is set on the bed click itself, whether or not the player ends up sleeping.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!isVelbeRexEnabled(player)) return;

        BlockState state = event.getLevel().getBlockState(event.getPos());
        if (state.getBlock() instanceof BedBlock) {
            hasSleptTonight.put(player.getUUID(), true);
            player.sendSystemMessage(Component.literal("You had a good rest!"));
        }
    }

    @SubscribeEvent
    public void onPlayerDamage(LivingDamageEvent.Pre event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!isVelbeRexEnabled(player)) return;
        if (player.isDeadOrDying() || player.isSpectator() || player.isCreative()) return;

        // The message is throttled to one per 1000 ms using wall-clock time; the damage itself is
        // left unchanged.
        long now = System.currentTimeMillis();
        Long lastDamage = lastDamageTime.get(player.getUUID());
        if (lastDamage != null && now - lastDamage < 1000) {
            return;
        }

        float damage = event.getContainer().getNewDamage();
        if (damage > 0) {
            lastDamageTime.put(player.getUUID(), now);
            player.sendSystemMessage(Component.literal("Ouch! That hurt!").withStyle(ChatFormatting.YELLOW));
        }
    }

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        if (!isVelbeRexEnabled(player)) return;
        if (player.isDeadOrDying() || player.isSpectator() || player.isCreative()) return;

        UUID uuid = player.getUUID();
        // The count goes up before the tool test, so breaks cancelled by the kill below are also
        // counted.
        int broken = blocksBrokenToday.getOrDefault(uuid, 0) + 1;
        blocksBrokenToday.put(uuid, broken);

        ItemStack heldItem = player.getMainHandItem();
        // An empty hand or a tool that would not give drops for this block state allows a 20%
        // roll; cancelling keeps the block in place.
        if (heldItem.isEmpty() || !heldItem.isCorrectToolForDrops(event.getState())) {
            // Miner's cramp - random death without proper tool
            if (player.getRandom().nextInt(100) < 20) {
                killPlayer(player, "The block is too hard without the right tool!");
                event.setCanceled(true);
            }
        }
    }

    private void killPlayer(ServerPlayer player, String deathMessage) {
        // Both guards stop repeat kills: a pending death from this mod, or any other death in
        // progress.
        if (recentlyDied.contains(player.getUUID())) return;
        if (player.isDeadOrDying()) return;

        // The UUID is added before kill so that any checks run during the death see the guard.
        recentlyDied.add(player.getUUID());
        player.sendSystemMessage(Component.literal(deathMessage).withStyle(ChatFormatting.RED));
        player.kill(player.level());
    }
}
