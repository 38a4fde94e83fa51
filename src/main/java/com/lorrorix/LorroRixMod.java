/*
 * Mod entry class whose constructor registers Config.SPEC as a CLIENT-type config through
 * ModLoadingContext and then logs one startup line; it keeps no state beyond MOD_ID and its
 * logger.
 */
package com.lorrorix;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(LorroRixMod.MOD_ID)
public class LorroRixMod {
    public static final String MOD_ID = "lorrorix";
    private static final Logger LOGGER = LogUtils.getLogger();

    public LorroRixMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
        LOGGER.info("LorroRix mod initialized - Hold C to harvest, hold X to bonemeal, all in range");
    }
}
