// Stand-in for JEI's IModPlugin: a mod's JEI plugin, called by JEI at start.
package mezz.jei.api;

import mezz.jei.api.registration.IRecipeCatalystRegistration;

import net.minecraft.resources.ResourceLocation;

public interface IModPlugin {
    ResourceLocation getPluginUid();

    default void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
    }
}
