/*
 * Checks that the mod's registered crates, advancement triggers and client parts all have working
 * data and asset files. The crate test places and breaks each crate in a test level and collects
 * drops. It also compares the expected recipe file names with the packaged recipe folder. The
 * trigger test fires each advancement trigger on a fresh player and checks its lang keys. The
 * resource test feeds every registered id and every model reference through need(), which adds
 * each absent mod file to the shared missing set. That set must be empty at the end.
 */
package com.JalroTo.createarscompact;

import static com.JalroTo.createarscompact.register.ArsCompactTrigger.*;
import static net.minecraft.core.registries.BuiltInRegistries.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import com.simibubi.create.foundation.block.connected.CTSpriteShifter;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import java.nio.file.*;
import java.util.*;
import java.util.function.Supplier;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import org.junit.jupiter.api.Test;

/** Crates, advancements and the resources every registered part needs. */
class ResourcesTest {
    /**
     * MOD is the namespace that need() checks; A takes the namespace as its first %s, so
     * "assets/%s/blockstates/%s.json" with createarscompact:foo becomes
     * "assets/createarscompact/blockstates/foo.json".
     */
    private static final String MOD = "createarscompact", A = "assets/%s/";
    /**
     * Filled by need() across a whole test; a TreeSet so a failure lists the absent paths sorted
     * and without duplicates.
     */
    private final Set<String> missing = new TreeSet<>();

    // Each crate placed and broken drops itself; the 14 crate recipes are packaged.
    @Test
    void cratesDropThemselvesAndRecipesArePackaged() throws Exception {
        var level = TestGame.level();
        var player = TestGame.player(level, new BlockPos(0, 1, -3));
        // Every registered block whose path ends in "essence_crate" counts as a crate.
        var crates = BLOCK.keySet().stream().filter(k -> k.getPath().endsWith("essence_crate")).map(BLOCK::get).toList();
        var recipes = new HashSet<>();
        for (int i = 0; i < crates.size(); i++) {
            // Each crate gets its own stone base two blocks apart along x, so no two placed crates
            // touch.
            BlockPos base = new BlockPos(i * 2, 0, 0);
            level.setBlockAndUpdate(base, Blocks.STONE.defaultBlockState());
            TestGame.use(player, new ItemStack(crates.get(i)), base, Direction.UP);
            assertSame(crates.get(i), level.getBlockState(base.above()).getBlock());
            assertTrue(level.destroyBlock(base.above(), true));
            String name = BLOCK.getKey(crates.get(i)).getPath();
            // For a path "x_essence_crate" this expects "storing_x_essence_crate.json" and
            // "unpacking_x_essence.json"; the set also absorbs any duplicate names.
            recipes.addAll(List.of("storing_" + name + ".json", "unpacking_" + name.replace("_crate", ".json")));
        }
        // Seven crates give the 14 expected recipe names.
        assertEquals(7, crates.size());
        // A list comparison, so each crate must leave exactly one drop of its own item, in placing
        // order.
        assertEquals(crates.stream().map(Block::asItem).toList(), TestGame.drops(level).stream().map(ItemStack::getItem).toList());
        // Files.list reads only the recipe folder's direct entries, and set equality means no
        // extra or absent recipe file passes.
        try (Stream<Path> files = Files.list(Path.of(url("data/" + MOD + "/recipe").toURI()))) {
            assertEquals(recipes, files.map(f -> f.getFileName().toString()).collect(Collectors.toSet()));
        }
    }

    // Each trigger's advancement has lang texts; firing it completes that one only.
    @Test
    void eachTriggerCompletesItsAdvancement() {
        var level = TestGame.level();
        // The trigger's registry key doubles as the id of the advancement it completes.
        var keys = net.minecraft.core.registries.BuiltInRegistries.TRIGGER_TYPES;
        var triggers = Stream.of(CONVERT_TO_SORCERER_BLAZE_BURNER, INSTALL_4_SOURCE_TUBES, HEAT_WITH_SOURCE, MAX_SOURCE_BOILER).map(Supplier::get).toList();
        for (var trigger : triggers) {
            ResourceLocation id = keys.getKey(trigger);
            JsonObject display = PlayerAdvancements.advancements().get(id).getAsJsonObject("display");
            for (String text : List.of("title", "description"))
                assertTrue(Language.getInstance().has(display.getAsJsonObject(text).get("translate").getAsString()), id + " " + text);
            // A fresh player per trigger, so completions from earlier triggers don't carry over.
            var player = TestGame.player(level, BlockPos.ZERO);
            trigger.trigger(player);
            for (var other : triggers)
                assertEquals(other == trigger, player.getAdvancements().isDone(keys.getKey(other)), id.toString());
        }
    }

    // Files each block, item, partial model, sprite shift and model names exist.
    @Test
    void everyPartFindsItsResources() throws Exception {
        // Called only so the mod is loaded and the registries are filled before they are read.
        TestGame.level();
        for (var block : BLOCK.keySet()) {
            need(A + "blockstates/%s.json", block);
            need(A + "models/block/%s.json", block);
            need("data/%s/loot_table/blocks/%s.json", block);
        }
        ITEM.keySet().forEach(item -> need(A + "models/item/%s.json", item));
        // Exactly 17 partial models belong to the mod; ones from other namespaces are still passed
        // to need(), which skips them.
        assertEquals(17, PartialModel.ALL.keySet().stream().filter(p -> p.getNamespace().equals(MOD)).count());
        PartialModel.ALL.keySet().forEach(p -> need(A + "models/%s.json", p));
        for (var shift : CTSpriteShifter.ENTRIES) {
            // Both the original and the target sheet of each connected-texture shift must exist.
            need(A + "textures/%s.png", shift.getOriginalResourceLocation());
            need(A + "textures/%s.png", shift.getTargetResourceLocation());
        }
        // Files.walk goes through every nested model folder, which also covers models that no
        // registry entry names.
        try (Stream<Path> models = Files.walk(Path.of(url("assets/" + MOD + "/models").toURI()))) {
            for (Path model : models.filter(f -> f.toString().endsWith(".json")).toList()) {
                JsonObject json = JsonParser.parseString(Files.readString(model)).getAsJsonObject();
                if (json.has("textures"))
                    json.getAsJsonObject("textures").asMap().values().forEach(t -> need(A + "textures/%s.png", ResourceLocation.parse(t.getAsString())));
                if (json.has("parent"))
                    need(A + "models/%s.json", ResourceLocation.parse(json.get("parent").getAsString()));
            }
        }
        // Comparing with an empty set makes a failure report every absent file at once.
        assertEquals(Set.of(), missing);
    }

    /**
     * Formats the pattern with the id's namespace and path, and records the file only when it
     * belongs to the mod and the class loader cannot find it.
     */
    private void need(String pattern, ResourceLocation id) {
        String file = pattern.formatted(id.getNamespace(), id.getPath());
        if (id.getNamespace().equals(MOD) && url(file) == null)
            missing.add(file);
    }

    /**
     * Looks the name up on the test classpath; null when no such resource exists.
     */
    private static java.net.URL url(String name) {
        return ResourcesTest.class.getClassLoader().getResource(name);
    }
}
