// Stand-in for Ars Nouveau's ItemsRegistry: the seven essences, registered as ars_nouveau:<x>_essence.
package com.hollingsworth.arsnouveau.setup.registry;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ItemsRegistry {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("ars_nouveau");

    public static final DeferredHolder<Item, Item> AIR_ESSENCE = essence("air");
    public static final DeferredHolder<Item, Item> WATER_ESSENCE = essence("water");
    public static final DeferredHolder<Item, Item> FIRE_ESSENCE = essence("fire");
    public static final DeferredHolder<Item, Item> EARTH_ESSENCE = essence("earth");
    public static final DeferredHolder<Item, Item> CONJURATION_ESSENCE = essence("conjuration");
    public static final DeferredHolder<Item, Item> ABJURATION_ESSENCE = essence("abjuration");
    public static final DeferredHolder<Item, Item> MANIPULATION_ESSENCE = essence("manipulation");

    private static DeferredHolder<Item, Item> essence(String name) {
        return ITEMS.register(name + "_essence", () -> new Item(new Item.Properties()));
    }
}
