// Stand-in for Minecraft's BakedModel: a block model after baking; models wrap one another.
package net.minecraft.client.resources.model;

public interface BakedModel {
}
