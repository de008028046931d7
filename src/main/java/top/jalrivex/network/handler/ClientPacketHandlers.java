/*
 * Installs a global client receiver that replaces the client muffler registry with each sync
 * packet's contents. A packet with a null map is logged and ignored. Otherwise the registry is
 * cleared and every position is added under its dimension. Because clearing comes first, an
 * exception partway through leaves the registry holding only the entries added before it, and the
 * error is logged.
 */
package top.jalrivex.network.handler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import top.jalrivex.SoundMufflerClient;
import top.jalrivex.SoundMufflerClientRegistry;
import top.jalrivex.network.SyncMufflersS2CPacket;

@Environment(EnvType.CLIENT)
public class ClientPacketHandlers {
    // Registers the receiver for muffler sync packets
    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(SyncMufflersS2CPacket.ID, (payload, context) -> {
            // Packets built by SyncMufflersS2CPacket's decode always have a map, so this only
            // guards packets built elsewhere.
            if (payload.positionsByDimension() == null) {
                SoundMufflerClient.LOGGER.warn("[Client] Received null positions in sync packet");
                return;
            }
            
            try {
                // Clearing makes the packet the full state, so positions missing from it do not
                // linger, and an empty map empties the registry.
                SoundMufflerClientRegistry.clear(); // Clear before syncing
                
                // Sync to the client registry
                payload.positionsByDimension().forEach((dimension, positions) -> {
                    positions.forEach(pos -> {
                        SoundMufflerClientRegistry.add(dimension, pos);
                        SoundMufflerClient.LOGGER.debug("[Client] Added muffler at {} in dimension {}", 
                            pos, dimension.method_29177());
                    });
                });
            } catch (Exception e) {
                SoundMufflerClient.LOGGER.error("[Client] Error handling muffler sync packet", e);
            }
        });
    }
}
