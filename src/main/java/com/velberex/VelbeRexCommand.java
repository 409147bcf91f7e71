/*
 * Registers a "velberex" command that only player sources can run, and hands the calling player to
 * VelbeRex.toggleVelbeRex.
 */
package com.velberex;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

public class VelbeRexCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires filter rejects console and command-block sources, because their entity is
        // not a ServerPlayer.
        dispatcher.register(Commands.literal("velberex")
            .requires(source -> source.getEntity() instanceof ServerPlayer)
            .executes(VelbeRexCommand::toggle));
    }

    private static int toggle(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        VelbeRex.toggleVelbeRex(player);
        // Brigadier treats the return value as the command's result; 1 marks one success.
        return 1;
    }
}
