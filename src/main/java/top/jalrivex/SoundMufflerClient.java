/*
 * Client entry point, loaded only on the client side, that logs startup and installs the
 * server-to-client packet handlers through ClientPacketHandlers.register.
 */
package top.jalrivex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import top.jalrivex.network.handler.ClientPacketHandlers;

@Environment(EnvType.CLIENT)
public class SoundMufflerClient implements ClientModInitializer {
	public static final String MOD_ID = "soundmuffler";
	/**
	 * It shares MOD_ID with the server class, but the different name gives client log lines their
	 * own logger.
	 */
	public static final String MOD_NAME = "SoundMufflerClient";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

	@Override
	public void onInitializeClient() {
		LOGGER.info("SoundMuffler client initialized!");

		// Register all S2C packet handlers (ClientPlayNetworking handlers)
		ClientPacketHandlers.register();
	}
}
