// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;

public final class RegistryFriendlyByteBuf {
    /**
     * Fixed at 65536 bytes and flipped once on first read, unlike Netty's growable, independently
     * indexed buffer.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private boolean reading;

    private ByteBuffer read() {
        if (!reading) {
            bytes.flip();
            reading = true;
        }
        return bytes;
    }

    public void writeBlockPos(BlockPos pos) { bytes.putInt(pos.x()).putInt(pos.y()).putInt(pos.z()); }

    public BlockPos readBlockPos() {
        ByteBuffer in = read();
        return new BlockPos(in.getInt(), in.getInt(), in.getInt());
    }

    public void writeUtf(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        bytes.putInt(data.length).put(data);
    }

    public String readUtf() {
        ByteBuffer in = read();
        byte[] data = new byte[in.getInt()];
        in.get(data);
        return new String(data, StandardCharsets.UTF_8);
    }
}
