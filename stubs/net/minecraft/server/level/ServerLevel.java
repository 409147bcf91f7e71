// Stand-in for Minecraft's ServerLevel: a level the server runs.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
}
