package com.JalroTo.createarscompact.datagen;

import com.JalroTo.createarscompact.register.ArsCompactBlock;
import com.hollingsworth.arsnouveau.setup.registry.ItemsRegistry;

import java.util.concurrent.CompletableFuture;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.conditions.IConditionBuilder;

/**
 * This is the data generator for the seven essence crates. Each essence packs nine into one crate
 * and unpacks back to nine, so the round trip loses nothing.
 */
public class ArsRecipeProvider extends RecipeProvider implements IConditionBuilder {

    public ArsRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    @ParametersAreNonnullByDefault
    protected void buildRecipes(RecipeOutput recipeOutput) {
        // Each essence and crate pair appears once per list. A repeated pair would save the same
        // recipe id twice.
        storeessence(recipeOutput, (Item) ItemsRegistry.AIR_ESSENCE.get(), (Block) ArsCompactBlock.AIR_ESSENCE_CRATE.get());
        storeessence(recipeOutput, (Item) ItemsRegistry.WATER_ESSENCE.get(), (Block) ArsCompactBlock.WATER_ESSENCE_CRATE.get());
        storeessence(recipeOutput, (Item) ItemsRegistry.FIRE_ESSENCE.get(), (Block) ArsCompactBlock.FIRE_ESSENCE_CRATE.get());
        storeessence(recipeOutput, (Item) ItemsRegistry.EARTH_ESSENCE.get(), (Block) ArsCompactBlock.EARTH_ESSENCE_CRATE.get());
        storeessence(recipeOutput, (Item) ItemsRegistry.CONJURATION_ESSENCE.get(), (Block) ArsCompactBlock.CONJURATION_ESSENCE_CRATE.get());
        storeessence(recipeOutput, (Item) ItemsRegistry.ABJURATION_ESSENCE.get(), (Block) ArsCompactBlock.ABJURATION_ESSENCE_CRATE.get());
        storeessence(recipeOutput, (Item) ItemsRegistry.MANIPULATION_ESSENCE.get(), (Block) ArsCompactBlock.MANIPULATION_ESSENCE_CRATE.get());

        unpackessence(recipeOutput, (Block) ArsCompactBlock.AIR_ESSENCE_CRATE.get(), (Item) ItemsRegistry.AIR_ESSENCE.get());
        unpackessence(recipeOutput, (Block) ArsCompactBlock.WATER_ESSENCE_CRATE.get(), (Item) ItemsRegistry.WATER_ESSENCE.get());
        unpackessence(recipeOutput, (Block) ArsCompactBlock.FIRE_ESSENCE_CRATE.get(), (Item) ItemsRegistry.FIRE_ESSENCE.get());
        unpackessence(recipeOutput, (Block) ArsCompactBlock.EARTH_ESSENCE_CRATE.get(), (Item) ItemsRegistry.EARTH_ESSENCE.get());
        unpackessence(recipeOutput, (Block) ArsCompactBlock.CONJURATION_ESSENCE_CRATE.get(), (Item) ItemsRegistry.CONJURATION_ESSENCE.get());
        unpackessence(recipeOutput, (Block) ArsCompactBlock.ABJURATION_ESSENCE_CRATE.get(), (Item) ItemsRegistry.ABJURATION_ESSENCE.get());
        unpackessence(recipeOutput, (Block) ArsCompactBlock.MANIPULATION_ESSENCE_CRATE.get(), (Item) ItemsRegistry.MANIPULATION_ESSENCE.get());
    }

    /**
     * The id comes from the crate's registered block path. A crate at path "x" gives
     * "createarscompact:storing_x", so the crate must already be registered for the id to be
     * right.
     */
    private static void storeessence(RecipeOutput out, Item essence, Block result) {
        ShapedRecipeBuilder.shaped(RecipeCategory.MISC, result)
                .define('X', essence)
                .pattern("XXX")
                .pattern("XXX")
                .pattern("XXX")
                .unlockedBy("has_essence", has(essence))
                .save(out, ResourceLocation.fromNamespaceAndPath("createarscompact", "storing_" + BuiltInRegistries.BLOCK.getKey(result).getPath()));
    }

    /**
     * This yields 9, the inverse of the 3x3 grid in storeessence. The id takes the essence item's
     * path, so "unpacking_" ids follow essence names, while "storing_" ids follow crate names.
     */
    private static void unpackessence(RecipeOutput out, Block essence, Item result) {
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, result, 9)
                .requires(essence)
                .unlockedBy("has_essence", has(essence))
                .save(out, ResourceLocation.fromNamespaceAndPath("createarscompact", "unpacking_" + BuiltInRegistries.ITEM.getKey(result).getPath()));
    }

}
