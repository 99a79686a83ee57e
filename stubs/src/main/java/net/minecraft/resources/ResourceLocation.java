// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record ResourceLocation(String namespace, String path) {
    public static final StreamCodec<RegistryFriendlyByteBuf, ResourceLocation> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ResourceLocation decode(RegistryFriendlyByteBuf buf) { return ResourceLocation.tryParse(buf.readUtf()); }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ResourceLocation id) { buf.writeUtf(id.toString()); }
    };

    /**
     * No character check here; Minecraft throws on an invalid namespace or path.
     */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static @Nullable ResourceLocation tryParse(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        boolean valid = !path.isEmpty() && namespace.matches("[a-z0-9_.-]*") && path.matches("[a-z0-9_./-]*");
        return valid ? new ResourceLocation(namespace, path) : null;
    }

    public String getNamespace() { return namespace; }

    public String getPath() { return path; }

    @Override
    public String toString() { return namespace + ":" + path; }
}
