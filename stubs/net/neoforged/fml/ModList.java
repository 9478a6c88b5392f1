// Stand-in for NeoForge's ModList: the mods the loader constructed, in loading order.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    final List<ModContainer> mods = new ArrayList<>();

    public static ModList get() {
        return INSTANCE;
    }

    public List<String> getModIds() {
        return mods.stream().map(ModContainer::getModId).toList();
    }
}
