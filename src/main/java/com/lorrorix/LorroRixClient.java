/*
 * Client entry point that Fabric calls once at startup. Config.load runs first so the static
 * settings hold the saved values, not just the defaults, before key bindings and event handlers
 * are set up.
 */
package com.lorrorix;

import com.lorrorix.client.ClientEventHandler;
import com.lorrorix.client.KeyBindings;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LorroRixClient implements ClientModInitializer {
    public static final String MOD_ID = "lorrorix";
    private static final Logger LOGGER = LoggerFactory.getLogger(LorroRixClient.class);

    @Override
    public void onInitializeClient() {
        Config.load();
        KeyBindings.init();
        ClientEventHandler.init();
        
        LOGGER.info("LorroRix mod initialized - Hold C to harvest, hold X to bonemeal, all in range");
    }
}
