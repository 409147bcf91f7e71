/*
 * Checks the hazards the mod runs on PlayerTickEvent.Post. Each test shapes a level's block map,
 * dimension and entities, or the player's inventory and effects, then posts a count of ticks
 * through TestHost.tick. The night level keeps the time-of-day hazards from firing, so the outcome
 * comes from what each test sets up, read from the last message, death state, level entities or
 * effect map. The Nether check, which first fires on the 60th tick, serves both as the timing
 * probe and as the proof that exempt players get no tick handling.
 */
package com.velberex;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;

import static com.velberex.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

/** The hazards checked on PlayerTickEvent.Post. */
class TickHazardsTest {
    @Test
    void standingOnStoneKills() {
        ServerLevel level = night();
        // Directly under the player: 0.5, 64, 0.5 floors to 0, 64, 0, so the block below is 0, 63,
        // 0.
        level.blocks.put(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState());
        ServerPlayer player = join(level);
        // 1000 ticks because the stone kill is a roll.
        tick(player, 1000);
        assertEquals("The stone was too rough!", last(player));
        assertTrue(player.isDeadOrDying());
    }

    @Test
    void waterBesideThePlayerHasNoShapeToTouch() {
        ServerPlayer player = join(night());
        // Beside, not touching: the player's box spans 0.2 to 0.8 on x (0.5 plus or minus 0.3),
        // and this block starts at 1.0; the test only checks that ticks run without an exception.
        player.level().blocks.put(new BlockPos(1, 64, 0), Blocks.WATER.defaultBlockState());
        assertDoesNotThrow(() -> tick(player, 40));
    }

    @Test
    void holdingAnIronPickaxeKills() {
        ServerPlayer player = join(night());
        // Slot 0 of the inventory, holding an item registered under the id iron_pickaxe.
        player.getInventory().setItem(0, new ItemStack(BuiltInRegistries.ITEM.register("iron_pickaxe", new Item()), 1));
        tick(player, 20);
        assertEquals("You're too weak to hold iron or better!", last(player));
        assertTrue(player.isDeadOrDying());
    }

    @Test
    void checksRunAtTheirPeriodAndSpareExemptPlayers() {
        ServerPlayer player = join(night());
        player.level().dimension = Level.NETHER;
        // 59 ticks leave the player alive and the 60th kills, so the check runs on the 60th tick
        // after join.
        tick(player, 59);
        assertFalse(player.isDeadOrDying());
        tick(player, 1);
        assertEquals("You burnt to death in the Nether!", last(player));

        // Each exempt case gets its own player and level: creative, spectator, zero health and
        // toggled off.
        ServerPlayer creative = join(night()), spectator = join(night()), dead = join(night()), disabled = join(night());
        creative.gameMode = GameType.CREATIVE;
        spectator.gameMode = GameType.SPECTATOR;
        dead.setHealth(0);
        VelbeRex.toggleVelbeRex(disabled);
        for (ServerPlayer spared : List.of(creative, spectator, dead, disabled)) {
            // Counting messages before and after keeps the join notice out of the comparison.
            int sent = spared.messages.size();
            spared.level().dimension = Level.NETHER;
            tick(spared, 60);
            assertEquals(sent, spared.messages.size());
        }
    }

    @Test
    void theEndAddsALightningBoltAtThePlayer() {
        ServerPlayer player = join(night());
        player.level().dimension = Level.END;
        tick(player, 60);
        assertEquals("Lightning struck you in the End!", last(player));
        // Index 0 holds the player added by join, so the bolt is the next entity; it must sit at
        // the player's exact position, not at the block's corner.
        LightningBolt bolt = (LightningBolt) player.level().entities.get(1);
        assertEquals(List.of(0.5, 64.0, 0.5), List.of(bolt.getX(), bolt.getY(), bolt.getZ()));
    }

    @Test
    void goldenAppleInHandStripsItsBuffs() {
        ServerPlayer player = join(night());
        player.getInventory().setItem(Inventory.SLOT_OFFHAND, new ItemStack(Items.GOLDEN_APPLE, 1));
        for (MobEffects effect : List.of(MobEffects.REGENERATION, MobEffects.ABSORPTION, MobEffects.FIRE_RESISTANCE)) {
            // Three buffs of 2400 ticks, each longer than the 100 ticks run, so only the mod can
            // have removed them.
            player.addEffect(new MobEffectInstance(effect, 2400, 0, false, true));
        }
        tick(player, 100);
        // Blindness is the only effect left, and it comes from the night, as the last test shows,
        // not from the apple.
        assertEquals(Set.of(MobEffects.BLINDNESS), player.effects.keySet());
    }

    @Test
    void aVillagerTradeTimesOutAfterFiveSeconds() throws InterruptedException {
        ServerPlayer player = join(night());
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, new Villager()));
        tick(player, 100);
        assertFalse(player.isDeadOrDying());
        // Real wall-clock time: the 100 ticks before already span five seconds of game time and
        // did not end the trade, so the timeout follows the clock.
        Thread.sleep(5000);
        tick(player, 100);
        // The villager's line and the death message must be the last two messages, in that order.
        assertEquals(List.of("Villager: \"Are you broke or something?\"", "You died of emotional damage!"),
            player.messages.subList(player.messages.size() - 2, player.messages.size()).stream().map(Component::text).toList());
    }

    @Test
    void blindnessAtNightUnlessSlept() {
        ServerPlayer awake = join(night()), slept = join(night());
        BlockPos bed = new BlockPos(2, 64, 0);
        slept.level().blocks.put(bed, BuiltInRegistries.BLOCK.register("red_bed", new BedBlock()).defaultBlockState());
        // Right-clicking a block registered as red_bed counts as sleeping.
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(slept, bed));
        assertEquals("You had a good rest!", last(slept));

        tick(awake, 100);
        tick(slept, 100);
        assertTrue(awake.effects.containsKey(MobEffects.BLINDNESS));
        // Both spent the same 100 night ticks, and only the one who rested escapes blindness.
        assertFalse(slept.effects.containsKey(MobEffects.BLINDNESS));
    }
}
