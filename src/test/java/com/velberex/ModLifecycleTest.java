/*
 * Drives /velberex and the login, death and respawn events, and reads the mod's answers from the
 * player's message list and its health field. Index 0 of that list holds the login notice.
 * commands() posts RegisterCommandsEvent to collect the command into a new dispatcher. Sixty ticks
 * in the Nether serve as the probe that shows whether the mod still acts on a player.
 */
package com.velberex;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

import static com.velberex.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

/** Loading the mod, /velberex, and join, death and respawn. */
class ModLifecycleTest {
    /**
     * The notice that join and re-enabling must both send, compared whole, red style included.
     */
    private static final Component ENABLED =
        Component.literal("Asian Mode ENABLED - Good luck, you'll need it!").withStyle(ChatFormatting.RED);

    @Test
    void loadedModRegistersItsCommandOnTheBus() throws CommandSyntaxException {
        CommandDispatcher<CommandSourceStack> dispatcher = commands();
        // execute hands back what the command's run returns, expected to be 1.
        assertEquals(1, dispatcher.execute("velberex", new CommandSourceStack(join(night()))));
    }

    @Test
    void velberexTogglesTheModeForPlayersOnly() throws CommandSyntaxException {
        CommandDispatcher<CommandSourceStack> dispatcher = commands();
        ServerPlayer player = join(night());
        // Health is 1 after join, so raising it to 20 lets the later drop back to 1 prove that
        // enabling sets it.
        player.setHealth(20);

        dispatcher.execute("velberex", new CommandSourceStack(player));
        assertEquals(Component.literal("Asian Mode DISABLED").withStyle(ChatFormatting.GREEN), player.messages.get(1));
        player.level().dimension = Level.NETHER;
        tick(player, 60);
        assertEquals(2, player.messages.size(), "a disabled player's ticks do nothing");
        // Health stays 20: the disabled player is neither hurt by the Nether nor reset.
        assertEquals(20, player.health);

        dispatcher.execute("velberex", new CommandSourceStack(player));
        assertEquals(ENABLED, player.messages.get(2));
        assertEquals(1, player.health);

        // A source with no entity must be refused, either by the requirement or by the player
        // lookup; both throw CommandSyntaxException.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("velberex", new CommandSourceStack(null)));
    }

    @Test
    void joinEnablesDeathMarksAndRespawnClears() {
        ServerPlayer player = join(night());
        assertEquals(ENABLED, player.messages.get(0));
        assertEquals(1, player.health);

        // Death is only posted while health stays 1, so isDeadOrDying later tells whether the
        // Nether killed again.
        NeoForge.EVENT_BUS.post(new LivingDeathEvent(player));
        player.level().dimension = Level.NETHER;
        tick(player, 60);
        assertFalse(player.isDeadOrDying(), "a player marked dead is not killed again");

        player.setHealth(20);
        // Respawn brings health from 20 back to 1 and re-arms the hazards, as the Nether kill
        // after 60 more ticks shows.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        assertEquals("Asian Mode: Still half a heart!", last(player));
        assertEquals(1, player.health);
        tick(player, 60);
        assertEquals("You burnt to death in the Nether!", last(player));
        assertTrue(player.isDeadOrDying());
    }
}
