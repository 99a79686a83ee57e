// Stand-in for Minecraft's ResourceManager, reading pack folders.
package net.minecraft.server.packs.resources;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public final class ResourceManager {
    public final List<Path> packs = new ArrayList<>();

    public Optional<Resource> getResource(ResourceLocation id) {
        // The first-added pack wins here, while in the game later packs override earlier ones.
        return packs.stream()
                .map(pack -> pack.resolve("assets").resolve(id.getNamespace()).resolve(id.getPath()))
                .filter(Files::isRegularFile)
                .findFirst()
                .map(Resource::new);
    }
}
