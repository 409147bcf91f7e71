// Stand-in for Minecraft's ServerPlayer: a player on the server, keeping the system messages it was sent.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import java.util.ArrayList;
import java.util.List;

public class ServerPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();

    @Override
    public ServerLevel level() {
        return (ServerLevel) level;
    }

    public void sendSystemMessage(Component message) {
        // The message is only kept in this list, and no packet reaches a client.
        messages.add(message);
    }
}
