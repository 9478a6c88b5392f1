// Stand-in for Minecraft's Criterion: a trigger id and its conditions.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public record Criterion<T>(String trigger, JsonObject conditions) {
}
