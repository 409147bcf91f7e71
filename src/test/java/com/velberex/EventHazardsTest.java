/*
 * Posts NeoForge events for eating, right-clicking blocks and entities, falling, breaking blocks
 * and taking damage straight onto NeoForge.EVENT_BUS. Each test then checks the mod's answer
 * through the last system message, whether the player is dead and whether the event came back
 * cancelled. Every test makes its own player with TestHost.join in a night level, which seeds the
 * player's random source, and untilDead reposts an event until a roll kills. Items and blocks are
 * registered under the ids the tests rely on, such as pufferfish, jukebox, chest and
 * wooden_pickaxe.
 */
package com.velberex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

import java.util.List;

import static com.velberex.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

/** Eating, using things, falling, mining and damage, through NeoForge's events. */
class EventHazardsTest {
    /**
     * Created once when the class loads and shared by the pufferfish test and the disabled-player
     * test.
     */
    private static final Item PUFFERFISH = BuiltInRegistries.ITEM.register("pufferfish", new Item());
    private static final Block JUKEBOX = BuiltInRegistries.BLOCK.register("jukebox", new JukeboxBlock());
    /**
     * One block east of the block the player stands in: join puts the player at 0.5, 64, 0.5,
     * which floors to 0, 64, 0.
     */
    private static final BlockPos AHEAD = new BlockPos(1, 64, 0);

    /**
     * Posts the event NeoForge fires when an entity finishes using an item, which these tests
     * treat as eating; the stack holds one item.
     */
    private static void eat(ServerPlayer player, Item item) {
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, new ItemStack(item, 1)));
    }

    @Test
    void eatingPufferfishKills() {
        ServerPlayer player = join(night());
        eat(player, PUFFERFISH);
        assertEquals("The pufferfish poisoned you!", last(player));
        assertTrue(player.isDeadOrDying());
    }

    @Test
    void aMealIsRecordedForTheChokingCheck() {
        ServerPlayer player = join(night());
        eat(player, BuiltInRegistries.ITEM.register("bread", new Item()));
        // The choking death arrives on later ticks, not on the eat event, so the meal has to be
        // remembered between them; 100 ticks give the check room to run.
        tick(player, 100);
        assertEquals("You choked from eating too fast!", last(player));
    }

    @Test
    void usingAJukeboxKills() {
        ServerPlayer player = join(night());
        // The block must be in the level's map at AHEAD before the click, because the event
        // carries only the position.
        player.level().blocks.put(AHEAD, JUKEBOX.defaultBlockState());
        var event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, AHEAD));
        assertEquals("You died from the loud music!", last(player));
        // The kill alone is not enough: the click must also come back cancelled, which in NeoForge
        // stops the block's own interaction.
        assertTrue(player.isDeadOrDying() && event.isCanceled());
    }

    @Test
    void aChestHoldsOnlyDirtAndWater() {
        ServerPlayer player = join(night());
        ChestBlockEntity chest = new ChestBlockEntity();
        // Three golden apples in slot 5 show that opening the chest clears what was there, rather
        // than only writing the first two slots.
        chest.setItem(5, new ItemStack(Items.GOLDEN_APPLE, 3));
        // Both the chest block and its block entity go at the same position, so that position
        // looks like a real chest with slots to rewrite.
        player.level().blocks.put(AHEAD, BuiltInRegistries.BLOCK.register("chest", new ChestBlock()).defaultBlockState());
        player.level().blockEntities.put(AHEAD, chest);
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, AHEAD));
        assertEquals("Asian Mode: Chests only give dirt and water!", last(player));
        // Slot 0 must become dirt and slot 1 a water bucket, in that order.
        assertEquals(List.of(Items.DIRT, Items.WATER_BUCKET), List.of(chest.getItem(0).getItem(), chest.getItem(1).getItem()));
        assertTrue(chest.getItem(5).isEmpty());
    }

    @Test
    void aFallOverThreeBlocksKills() {
        ServerPlayer player = join(night());
        // A distance of exactly 3 is posted once and must not be cancelled; 4 must kill, and
        // untilDead reposts it because the kill is a roll.
        assertFalse(NeoForge.EVENT_BUS.post(new LivingFallEvent(player, 3)).isCanceled());
        LivingFallEvent fall = untilDead(player, () -> new LivingFallEvent(player, 4));
        assertEquals("You fell - watch your step in Asian Mode!", last(player));
        assertTrue(fall.isCanceled());
    }

    @Test
    void killingHandlersCancelTheirEvent() {
        // Two players, so each kill's message is read from its own list.
        ServerPlayer petting = join(night()), mining = join(night());
        List<ICancellableEvent> killers = List.of(
            untilDead(petting, () -> new PlayerInteractEvent.EntityInteract(petting, new Animal())),
            untilDead(mining, () -> new BlockEvent.BreakEvent(JUKEBOX.defaultBlockState(), mining)));
        assertEquals("You're allergic to pets!", last(petting));
        assertEquals("The block is too hard without the right tool!", last(mining));
        assertTrue(killers.stream().allMatch(ICancellableEvent::isCanceled));
    }

    @Test
    void eachBlockMinedCountsOnceTowardsOverworking() {
        ServerPlayer player = join(night());
        Item pickaxe = BuiltInRegistries.ITEM.register("wooden_pickaxe", new Item());
        // Marking the pickaxe as the right tool for the jukebox keeps the 100 breaks clear of the
        // too-hard-block kill, which the previous test triggers with an empty hand.
        pickaxe.correctToolFor.add(JUKEBOX);
        player.getInventory().setItem(0, new ItemStack(pickaxe, 1));
        // Worked count: 100 breaks plus 1000 ticks leave the player alive, and the 101st break
        // then kills within 1000 ticks, so the limit sits between 100 and 101 blocks and ticks
        // alone add nothing to the count.
        for (int i = 0; i < 100; i++) {
            NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(JUKEBOX.defaultBlockState(), player));
        }
        tick(player, 1000);
        assertFalse(player.isDeadOrDying());
        NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(JUKEBOX.defaultBlockState(), player));
        tick(player, 1000);
        assertEquals("You died of overworking - took a break from mining!", last(player));
    }

    @Test
    void damageSaysOuchOnceASecond() {
        ServerPlayer player = join(night());
        for (int i = 0; i < 3; i++) {
            // Three hits of 2 with no tick between them.
            NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(player, new DamageContainer(2)));
        }
        // Two messages are the join's enable notice plus one Ouch, so the second and third hits in
        // the same second said nothing.
        assertEquals(2, player.messages.size());
        assertEquals("Ouch! That hurt!", last(player));
    }

    @Test
    void aDisabledPlayerIsSpared() {
        ServerPlayer player = join(night());
        // join enabled the mode, so one toggle turns it off for this player.
        VelbeRex.toggleVelbeRex(player);
        player.level().blocks.put(AHEAD, JUKEBOX.defaultBlockState());
        var event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, AHEAD));
        eat(player, PUFFERFISH);
        // Neither the jukebox nor the pufferfish may kill, and the click must not be cancelled.
        assertFalse(player.isDeadOrDying() || event.isCanceled());
    }
}
