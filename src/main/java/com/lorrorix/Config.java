/*
 * Keeps the mod's settings as mutable static fields and persists them as pretty-printed JSON in
 * lorrorix.json in the Fabric config directory. load reads the file into a private Data snapshot
 * and copies its values onto the statics, while save builds a Data from the current statics and
 * writes the whole file. Each setter assigns one field and then calls save, so every change
 * rewrites the file. When no file exists, load writes the current values instead, which on first
 * run are the defaults.
 */
package com.lorrorix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Config {

    private static final Logger LOGGER = LoggerFactory.getLogger(Config.class);
    /**
     * Pretty printing writes one key per line, so the file can be edited by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * These initializers are the values in effect until load runs; Data repeats the same defaults
     * so that a key absent from the JSON falls back to the same value.
     */
    public static int harvestCooldown = 5;
    public static boolean showActionbarMessage = true;
    public static boolean harvestEnabled = true;
    public static int harvestRange = 4;
    /**
     * Key fields hold GLFW key codes.
     */
    public static int menuKeyX = GLFW.GLFW_KEY_X;
    public static int menuKeyA = GLFW.GLFW_KEY_A;
    public static int harvestKeyCode = GLFW.GLFW_KEY_C;
    public static boolean bonemealEnabled = true;
    public static int bonemealRange = 4;
    public static int bonemealCooldown = 10;
    public static int bonemealKeyCode = GLFW.GLFW_KEY_X;
    public static int bonemealLimit = 8;
    public static boolean singlePressMode = false;
    public static int harvestLimit = 32;
    public static boolean showRangePreview = true;
    public static boolean vanillaHarvestMode = false;
    public static int toggleKeyCode = GLFW.GLFW_KEY_V;

    /**
     * Null until configPath() first runs, then cached for later calls.
     */
    private static Path configPath;

    private Config() {
    }

    /**
     * Resolves the path lazily, so FabricLoader is queried only on first use rather than during
     * class initialization.
     */
    public static Path configPath() {
        if (configPath == null) {
            configPath = FabricLoader.getInstance().getConfigDir().resolve("lorrorix.json");
        }
        return configPath;
    }

    /**
     * On a parse or read failure the statics keep their current values, because apply runs only
     * after fromJson has returned.
     */
    public static void load() {
        Path path = configPath();
        if (!Files.exists(path)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            // Gson returns null when the file is empty, which leaves every setting unchanged.
            Data d = GSON.fromJson(reader, Data.class);
            if (d != null) {
                d.apply();
            }
        } catch (IOException | RuntimeException e) {
            LOGGER.warn("[LorroRix] Could not load config, using defaults", e);
        }
    }

    /**
     * Write failures are logged and swallowed, so the setters never throw on I/O errors and the
     * in-memory value stays changed even when the file does not.
     */
    public static void save() {
        Path path = configPath();
        try {
            // createDirectories does nothing if the folder already exists, so this is harmless
            // after the first save.
            if (path.getParent() != null) {
                Files.createDirectories(path.getParent());
            }
            try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                GSON.toJson(Data.fromCurrent(), writer);
            }
        } catch (IOException e) {
            LOGGER.warn("[LorroRix] Could not save config", e);
        }
    }

    /**
     * Setters apply no range or validity checks; for example, a value of -1 is stored and saved as
     * is.
     */
    public static void setHarvestCooldown(int value) {
        harvestCooldown = value;
        save();
    }

    public static void setShowActionbarMessage(boolean value) {
        showActionbarMessage = value;
        save();
    }

    public static void setHarvestEnabled(boolean value) {
        harvestEnabled = value;
        save();
    }

    public static void setHarvestRange(int value) {
        harvestRange = value;
        save();
    }

    public static void setMenuKeyX(int value) {
        menuKeyX = value;
        save();
    }

    public static void setMenuKeyA(int value) {
        menuKeyA = value;
        save();
    }

    public static void setHarvestKeyCode(int value) {
        harvestKeyCode = value;
        save();
    }

    public static void setBonemealEnabled(boolean value) {
        bonemealEnabled = value;
        save();
    }

    public static void setBonemealRange(int value) {
        bonemealRange = value;
        save();
    }

    public static void setBonemealCooldown(int value) {
        bonemealCooldown = value;
        save();
    }

    public static void setBonemealKeyCode(int value) {
        bonemealKeyCode = value;
        save();
    }

    public static void setBonemealLimit(int value) {
        bonemealLimit = value;
        save();
    }

    public static void setSinglePressMode(boolean value) {
        singlePressMode = value;
        save();
    }

    public static void setHarvestLimit(int value) {
        harvestLimit = value;
        save();
    }

    public static void setShowRangePreview(boolean value) {
        showRangePreview = value;
        save();
    }

    public static void setVanillaHarvestMode(boolean value) {
        vanillaHarvestMode = value;
        save();
    }

    public static void setToggleKeyCode(int value) {
        toggleKeyCode = value;
        save();
    }

    /**
     * Gson maps these public fields by name, so each field name is the JSON key; renaming one
     * orphans the old key in existing files, and that setting then reverts to its initializer
     * here.
     */
    private static final class Data {
        public int harvestCooldown = 5;
        public boolean showActionbarMessage = true;
        public boolean harvestEnabled = true;
        public int harvestRange = 4;
        public int menuKeyX = GLFW.GLFW_KEY_X;
        public int menuKeyA = GLFW.GLFW_KEY_A;
        public int harvestKeyCode = GLFW.GLFW_KEY_C;
        public boolean bonemealEnabled = true;
        public int bonemealRange = 4;
        public int bonemealCooldown = 10;
        public int bonemealKeyCode = GLFW.GLFW_KEY_X;
        public int bonemealLimit = 8;
        public boolean singlePressMode = false;
        public int harvestLimit = 32;
        public boolean showRangePreview = true;
        public boolean vanillaHarvestMode = false;
        public int toggleKeyCode = GLFW.GLFW_KEY_V;

        /**
         * Copies every field onto Config in one pass, so a loaded file replaces all settings at
         * once.
         */
        void apply() {
            Config.harvestCooldown = harvestCooldown;
            
            Config.showActionbarMessage = showActionbarMessage;
            Config.harvestEnabled = harvestEnabled;
            Config.harvestRange = harvestRange;
            Config.menuKeyX = menuKeyX;
            Config.menuKeyA = menuKeyA;
            Config.harvestKeyCode = harvestKeyCode;
            Config.bonemealEnabled = bonemealEnabled;
            Config.bonemealRange = bonemealRange;
            Config.bonemealCooldown = bonemealCooldown;
            Config.bonemealKeyCode = bonemealKeyCode;
            Config.bonemealLimit = bonemealLimit;
            Config.singlePressMode = singlePressMode;
            Config.harvestLimit = harvestLimit;
            Config.showRangePreview = showRangePreview;
            Config.vanillaHarvestMode = vanillaHarvestMode;
            Config.toggleKeyCode = toggleKeyCode;
        }

        /**
         * Builds a snapshot of the current statics so save serializes exactly what is in memory at
         * that moment.
         */
        static Data fromCurrent() {
            Data d = new Data();
            d.harvestCooldown = Config.harvestCooldown;
            
            d.showActionbarMessage = Config.showActionbarMessage;
            d.harvestEnabled = Config.harvestEnabled;
            d.harvestRange = Config.harvestRange;
            d.menuKeyX = Config.menuKeyX;
            d.menuKeyA = Config.menuKeyA;
            d.harvestKeyCode = Config.harvestKeyCode;
            d.bonemealEnabled = Config.bonemealEnabled;
            d.bonemealRange = Config.bonemealRange;
            d.bonemealCooldown = Config.bonemealCooldown;
            d.bonemealKeyCode = Config.bonemealKeyCode;
            d.bonemealLimit = Config.bonemealLimit;
            d.singlePressMode = Config.singlePressMode;
            d.harvestLimit = Config.harvestLimit;
            d.showRangePreview = Config.showRangePreview;
            d.vanillaHarvestMode = Config.vanillaHarvestMode;
            d.toggleKeyCode = Config.toggleKeyCode;
            return d;
        }
    }
}
