/*
 * Generates crafting recipes during data generation that turn seven Ars Nouveau essences into this
 * mod's crates and back again. buildRecipes walks the seven essence and crate pairs twice:
 * storeessence packs nine essences into one crate, and unpackessence turns one crate back into
 * nine essences. Each recipe id is the output's registry path with a "storing_" or "unpacking_"
 * prefix, so the two directions for one pair never share an id.
 */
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

public class ArsRecipeProvider extends RecipeProvider implements IConditionBuilder {

    /**
     * The registries future goes unchanged to RecipeProvider, which resolves the lookups before it
     * calls buildRecipes.
     */
    public ArsRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    @ParametersAreNonnullByDefault
    protected void buildRecipes(RecipeOutput recipeOutput) {
        // Each essence and crate pair here must match its reverse pair below, or one direction
        // would give the wrong item back.
        storeessence(recipeOutput, ItemsRegistry.AIR_ESSENCE.get(), ArsCompactBlock.AIR_ESSENCE_CRATE.get());
        storeessence(recipeOutput, ItemsRegistry.WATER_ESSENCE.get(), ArsCompactBlock.WATER_ESSENCE_CRATE.get());
        storeessence(recipeOutput, ItemsRegistry.FIRE_ESSENCE.get(), ArsCompactBlock.FIRE_ESSENCE_CRATE.get());
        storeessence(recipeOutput, ItemsRegistry.EARTH_ESSENCE.get(), ArsCompactBlock.EARTH_ESSENCE_CRATE.get());
        storeessence(recipeOutput, ItemsRegistry.CONJURATION_ESSENCE.get(), ArsCompactBlock.CONJURATION_ESSENCE_CRATE.get());
        storeessence(recipeOutput, ItemsRegistry.ABJURATION_ESSENCE.get(), ArsCompactBlock.ABJURATION_ESSENCE_CRATE.get());
        storeessence(recipeOutput, ItemsRegistry.MANIPULATION_ESSENCE.get(), ArsCompactBlock.MANIPULATION_ESSENCE_CRATE.get());

        unpackessence(recipeOutput, ArsCompactBlock.AIR_ESSENCE_CRATE.get(), ItemsRegistry.AIR_ESSENCE.get());
        unpackessence(recipeOutput, ArsCompactBlock.WATER_ESSENCE_CRATE.get(), ItemsRegistry.WATER_ESSENCE.get());
        unpackessence(recipeOutput, ArsCompactBlock.FIRE_ESSENCE_CRATE.get(), ItemsRegistry.FIRE_ESSENCE.get());
        unpackessence(recipeOutput, ArsCompactBlock.EARTH_ESSENCE_CRATE.get(), ItemsRegistry.EARTH_ESSENCE.get());
        unpackessence(recipeOutput, ArsCompactBlock.CONJURATION_ESSENCE_CRATE.get(), ItemsRegistry.CONJURATION_ESSENCE.get());
        unpackessence(recipeOutput, ArsCompactBlock.ABJURATION_ESSENCE_CRATE.get(), ItemsRegistry.ABJURATION_ESSENCE.get());
        unpackessence(recipeOutput, ArsCompactBlock.MANIPULATION_ESSENCE_CRATE.get(), ItemsRegistry.MANIPULATION_ESSENCE.get());
    }

    /**
     * The 'X' key fills all nine cells, so one crate costs exactly nine essences, the same amount
     * unpackessence returns. A crate registered with path foo_crate would get the id
     * createarscompact:storing_foo_crate, taken from the block registry. The recipe unlocks once
     * the player holds the essence.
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
     * The result count of 9 undoes storeessence's 3x3 pattern. Here the id comes from the
     * essence's item-registry path, for example an essence with path foo_essence gives
     * createarscompact:unpacking_foo_essence. The unlock criterion, despite its name, checks that
     * the player holds the crate.
     */
    private static void unpackessence(RecipeOutput out, Block crate, Item result) {
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, result, 9)
                .requires(crate)
                .unlockedBy("has_essence", has(crate))
                .save(out, ResourceLocation.fromNamespaceAndPath("createarscompact", "unpacking_" + BuiltInRegistries.ITEM.getKey(result).getPath()));
    }

}
