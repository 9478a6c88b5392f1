// Stand-in for Minecraft's AdvancementHolder: an advancement's id and its JSON form.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public record AdvancementHolder(ResourceLocation id, JsonObject value) {
}
