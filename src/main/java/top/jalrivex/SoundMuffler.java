/*
 * Main entry point: it registers packets, blocks, block entities and the creative tab, then
 * listens for players joining the server. On each join it reads the SoundMufflerRegistry saved in
 * the player's world and sends that player the muffler positions stored for their current
 * dimension.
 */
package top.jalrivex;

import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import top.jalrivex.block.ModBlockEntities;
import top.jalrivex.block.ModBlocks;
import top.jalrivex.network.ModPackets;
import top.jalrivex.network.SyncMufflersS2CPacket;

public class SoundMuffler implements ModInitializer {
	public static final String MOD_ID = "soundmuffler";
	public static final String MOD_NAME = "SoundMuffler";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);
	@Override
	public void onInitialize() {
        LOGGER.info("SoundMuffler onInitialize");
		ModPackets.registerS2CPackets();
        // Blocks are registered before block entities, because the block entity type is built from
        // ModBlocks.SOUND_MUFFLER_BLOCK.
        ModBlocks.registerBlocks();
        ModBlockEntities.registerBlockEntities();
		ModCreativeTab.registerCreativeTab();

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			class_3222 player = handler.method_32311();
			// SoundMufflerRegistry.get needs a server world, so the world of the joining server
			// player is cast to that type.
			class_3218 world = (class_3218) player.method_37908();

			SoundMufflerRegistry registry = SoundMufflerRegistry.get(world);
			Set<class_2338> positions = registry.getMufflerPositions(world.method_27983());

			// No packet is sent for a dimension with no mufflers. The set is a copy from
			// getMufflerPositions, so the packet holds a snapshot of the positions.
			if (!positions.isEmpty()) {
				// Send the mufflers of the player's dimension to the joining player
				SyncMufflersS2CPacket packet = new SyncMufflersS2CPacket(Map.of(world.method_27983(), positions));
				ServerPlayNetworking.send(player, packet);
			}
		});
	}
}
