// Plays the host's part (Minecraft and NeoForge): loads the mod, logs one player into a small overworld, then runs its commands and ticks.
package example;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.velberex.VelbeRex;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ExampleServer {
    private static int shown;

    public static void main(String[] args) throws IOException {
        new VelbeRex(BusBuilder.builder().build());
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

        ServerLevel level = new ServerLevel();
        level.dayTime = 1000;
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                level.blocks.put(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
            }
        }
        ServerPlayer player = new ServerPlayer();
        player.getRandom().setSeed(3); // a repeatable run
        level.addFreshEntity(player);
        player.setPos(0.5, 64, 0.5);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        show(player);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.startsWith("/")) {
                try {
                    dispatcher.execute(line.substring(1), new CommandSourceStack(player));
                } catch (CommandSyntaxException e) {
                    System.out.println(e.getMessage());
                }
            } else if (line.matches("\\d+")) {
                for (int tick = 1; tick <= Integer.parseInt(line); tick++) {
                    // Posts only the Post tick event, and day time stays at 1000; NeoForge also
                    // posts PlayerTickEvent.Pre each tick.
                    NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
                    show(player);
                    if (player.isDeadOrDying()) {
                        System.out.println("* tick " + tick + ": the player died, and respawns");
                        // Revives the same player object at full health, whereas Minecraft's
                        // respawn puts a new ServerPlayer in its place.
                        player.setHealth(20);
                        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
                    }
                }
            }
            show(player);
        }
    }

    private static void show(ServerPlayer player) {
        for (; shown < player.messages.size(); shown++) {
            Component message = player.messages.get(shown);
            System.out.println((message.style() == null ? "" : "[" + message.style() + "] ") + message.text());
        }
    }
}
