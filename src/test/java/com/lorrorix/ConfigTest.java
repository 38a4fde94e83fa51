/*
 * Checks that Config setters write their value to the config file so a later load reads it back,
 * that load writes a file that is missing, and that an empty or truncated file leaves the values
 * in memory as they were.
 */
package com.lorrorix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfigTest {

    @Test
    void setterValueSurvivesAFreshLoad() {
        Config.setHarvestRange(3);
        // The field is changed without saving, so only the value the setter wrote to disk can
        // bring it back to 3.
        Config.harvestRange = 1;
        Config.load();
        assertEquals(3, Config.harvestRange);
    }

    @Test
    void missingFileIsWrittenOnLoad() throws Exception {
        Files.deleteIfExists(Config.configPath());
        Config.load();
        assertTrue(Files.readString(Config.configPath()).contains("\"toggleKeyCode\": " + Config.toggleKeyCode));
    }

    @Test
    void emptyOrBrokenFileLeavesTheValuesAsTheyWere() throws Exception {
        Config.setBonemealLimit(9);
        // The empty string and a cut-off object both stand for a file load cannot parse;
        // bonemealLimit must stay 9 after each.
        for (String text : new String[] {"", "{ \"bonemealLimit\": 2, "}) {
            Files.writeString(Config.configPath(), text);
            Config.load();
            assertEquals(9, Config.bonemealLimit);
        }
    }
}
