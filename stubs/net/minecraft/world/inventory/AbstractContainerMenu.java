// Stand-in for Minecraft's AbstractContainerMenu: a menu the player has open, valid until the host closes it.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;

public class AbstractContainerMenu {
    public boolean closed;

    public boolean stillValid(Player player) {
        return !closed;
    }
}
