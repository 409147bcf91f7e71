// Stand-in for Minecraft's AbstractContainerMenu: the menu the player has open; the player stays in its reach, so it stays valid.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;

public class AbstractContainerMenu {
    /**
     * Always true here; menus in the game check the player's reach.
     */
    public boolean stillValid(Player player) {
        return true;
    }
}
