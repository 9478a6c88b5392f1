/*
 * Tells JEI that three of this mod's blocks, the source saw, source press and source mixer, are
 * catalysts for recipe categories in the "create" namespace, so JEI lists those blocks with the
 * categories. JEI reads the plugin's fixed id from getPluginUid and then calls
 * registerRecipeCatalysts, which hands the same registration object to three helpers. Each helper
 * builds one ItemStack for its block and attaches it to several categories. No category is
 * registered here; each is named only by namespace and path, so it shows up only if a category
 * with that id exists.
 */
package com.JalroTo.createarscompact.compat.jei;

import com.JalroTo.createarscompact.register.ArsCompactBlock;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.jetbrains.annotations.NotNull;

@JeiPlugin
public class ArsCompactJEI implements IModPlugin {

    /**
     * Fixed id JEI uses to tell this plugin apart from others; it should stay the same across
     * loads.
     */
    private static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath("createarscompact", "jei_plugin");

    /**
     * Each constant names a category by the id "create:<path>", for example "create:sawing" for
     * this one, with RecipeHolder as the recipe class JEI expects.
     */
    private static final RecipeType CREATE_SAWING = RecipeType.create("create", "sawing", RecipeHolder.class);
    private static final RecipeType CREATE_BLOCK_CUTTING = RecipeType.create("create", "block_cutting", RecipeHolder.class);
    private static final RecipeType CREATE_PRESSING = RecipeType.create("create", "pressing", RecipeHolder.class);
    private static final RecipeType CREATE_PACKING = RecipeType.create("create", "packing", RecipeHolder.class);
    private static final RecipeType CREATE_AUTOMATIC_PACKING = RecipeType.create("create", "automatic_packing", RecipeHolder.class);
    private static final RecipeType CREATE_MIXING = RecipeType.create("create", "mixing", RecipeHolder.class);
    private static final RecipeType CREATE_AUTOMATIC_SHAPELESS = RecipeType.create("create", "automatic_shapeless", RecipeHolder.class);
    private static final RecipeType CREATE_AUTOMATIC_BREWING = RecipeType.create("create", "automatic_brewing", RecipeHolder.class);

    @Override
    public @NotNull ResourceLocation getPluginUid() {
        return ID;
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        registerSourceSaw(registration);
        registerSourcePress(registration);
        registerSourceMixer(registration);
    }

    private static void registerSourceSaw(IRecipeCatalystRegistration registration) {
        // The deferred block is resolved when JEI makes this call, so the block must already be
        // registered by then.
        ItemStack sourceSaw = new ItemStack(ArsCompactBlock.SOURCE_MECHANICAL_SAW.get());
        // One stack marks the saw as the catalyst for both sawing and block cutting.
        registration.addRecipeCatalyst(sourceSaw, CREATE_SAWING);
        registration.addRecipeCatalyst(sourceSaw, CREATE_BLOCK_CUTTING);
    }

    private static void registerSourcePress(IRecipeCatalystRegistration registration) {
        ItemStack sourcePress = new ItemStack(ArsCompactBlock.SOURCE_MECHANICAL_PRESS.get());
        // The press covers three categories: pressing, packing and automatic packing.
        registration.addRecipeCatalyst(sourcePress, CREATE_PRESSING);
        registration.addRecipeCatalyst(sourcePress, CREATE_PACKING);
        registration.addRecipeCatalyst(sourcePress, CREATE_AUTOMATIC_PACKING);
    }

    private static void registerSourceMixer(IRecipeCatalystRegistration registration) {
        ItemStack sourceMixer = new ItemStack(ArsCompactBlock.SOURCE_MECHANICAL_MIXER.get());
        // The mixer covers three categories: mixing, automatic shapeless and automatic brewing.
        registration.addRecipeCatalyst(sourceMixer, CREATE_MIXING);
        registration.addRecipeCatalyst(sourceMixer, CREATE_AUTOMATIC_SHAPELESS);
        registration.addRecipeCatalyst(sourceMixer, CREATE_AUTOMATIC_BREWING);
    }
}
