// Stand-in for Minecraft's RecipeCategory.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    MISC;

    public String getFolderName() {
        return name().toLowerCase();
    }
}
