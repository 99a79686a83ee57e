// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload) {
        // Runs the registered handler in-process instead of sending over the network.
        PayloadRegistrar.CHANNELS.get(payload.type().id()).deliver(payload, Minecraft.getInstance().player.peer);
    }
}
