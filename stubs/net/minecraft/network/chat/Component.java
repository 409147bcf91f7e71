// Stand-in for Minecraft's Component: a chat message and its colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String text, ChatFormatting style) {
    public static Component literal(String text) {
        return new Component(text, null);
    }

    public Component withStyle(ChatFormatting style) {
        // This returns a new record, while Minecraft's withStyle changes the component itself and
        // returns it.
        return new Component(text, style);
    }
}
