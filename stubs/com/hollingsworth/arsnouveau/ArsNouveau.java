// Stand-in for Ars Nouveau's mod class: registers the Ars Nouveau items the mod uses.
package com.hollingsworth.arsnouveau;

import com.hollingsworth.arsnouveau.setup.registry.ItemsRegistry;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("ars_nouveau")
public class ArsNouveau {
    public ArsNouveau(IEventBus modBus) {
        ItemsRegistry.ITEMS.register(modBus);
    }
}
