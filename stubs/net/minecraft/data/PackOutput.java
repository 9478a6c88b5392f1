// Stand-in for Minecraft's PackOutput: where a data run writes, data/<ns>/<kind>/<path>.json.
package net.minecraft.data;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;

public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path json(String kind, ResourceLocation id) {
        return outputFolder.resolve("data/" + id.getNamespace() + "/" + kind + "/" + id.getPath() + ".json");
    }
}
