// Stand-in for Minecraft's ChatFormatting colours.
package net.minecraft;

public enum ChatFormatting {
    AQUA, GRAY, GREEN, RED, GOLD, YELLOW, WHITE, LIGHT_PURPLE
}
