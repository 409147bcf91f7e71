package com.velberex;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import java.util.function.Supplier;

import static org.junit.jupiter.api.Assertions.fail;

/** Plays the host's part in the tests: constructs the mod once, as NeoForge does, and posts its events. */
final class TestHost {
    static {
        // A static block runs once per test JVM, so the mod is constructed once however many test
        // classes use this host.
        new VelbeRex(BusBuilder.builder().build());
    }

    /** An empty overworld at midnight: no tick hazard can kill there. */
    static ServerLevel night() {
        ServerLevel level = new ServerLevel();
        level.dayTime = 18000;
        return level;
    }

    /** A player with a seeded random source, logged into the level at 0.5, 64, 0.5. */
    static ServerPlayer join(ServerLevel level) {
        ServerPlayer player = new ServerPlayer();
        // A fixed seed makes every roll repeat from run to run, so untilDead reaches the same
        // result each time.
        player.getRandom().setSeed(1);
        level.addFreshEntity(player);
        player.setPos(0.5, 64, 0.5);
        // Logged in last, once the level and position are set, since the login handler acts on the
        // player.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    static CommandDispatcher<CommandSourceStack> commands() {
        // Each call registers onto a fresh dispatcher, so tests share no commands.
        return NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(new CommandDispatcher<>())).getDispatcher();
    }

    static void tick(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) {
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
    }

    /** Posts the event again, a bounded number of times, until the mod's roll kills the player; returns that event. */
    static <E extends Event> E untilDead(ServerPlayer player, Supplier<E> event) {
        // 100 tries bound a test whose roll never kills, rather than looping forever.
        for (int i = 0; i < 100; i++) {
            E posted = NeoForge.EVENT_BUS.post(event.get());
            if (player.isDeadOrDying()) return posted;
        }
        // fail throws, and its generic return only satisfies the compiler.
        return fail("the player never died");
    }

    static String last(ServerPlayer player) {
        // An empty list throws here, but for a joined player the list holds at least the join
        // message.
        return player.messages.get(player.messages.size() - 1).text();
    }
}
