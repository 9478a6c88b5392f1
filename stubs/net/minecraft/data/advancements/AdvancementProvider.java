// Stand-in for Minecraft's AdvancementProvider: writes each sub-provider's advancements to data/<ns>/advancement/.
package net.minecraft.data.advancements;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public class AdvancementProvider implements DataProvider {
    private final PackOutput output;
    private final List<AdvancementSubProvider> subProviders;

    public AdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, List<AdvancementSubProvider> subProviders) {
        this.output = output;
        this.subProviders = subProviders;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        for (AdvancementSubProvider sub : subProviders)
            sub.generate(RegistryAccess.EMPTY, holder -> DataProvider.saveStable(cache, holder.value(), output.json("advancement", holder.id())));
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Advancements";
    }
}
