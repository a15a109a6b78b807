/*
 * Checks that starting the mod writes the default config file, and that load() reads back a
 * partial file with the missing keys left at their defaults. It also checks that a file cut off
 * mid-value is rejected and the defaults stay in place.
 */
package net.jalvitro.gravescrolls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

import net.jalvitro.gravescrolls.config.ModConfig;

class ModConfigTest extends HostTest {
    @Test
    void defaultsAreWrittenEditsReadBackAndBadJsonKeepsDefaults() throws Exception {
        Path file = game.resolve("config/gravescrolls.json");
        // The file exists before the test writes it: starting the mod in HostTest created it with
        // the defaults, in field order.
        JsonObject written = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals("{\"tier1DelaySeconds\":3.0,\"tier2DelaySeconds\":4.0,\"tier3DelaySeconds\":5.0,\"broadcastCoordinates\":true}",
                written.toString());

        Files.writeString(file, "{\"tier1DelaySeconds\": 1.0, \"broadcastCoordinates\": false}");
        ModConfig.load();
        assertEquals(1.0, ModConfig.INSTANCE.tier1DelaySeconds);
        assertEquals(4.0, ModConfig.INSTANCE.tier2DelaySeconds);
        assertFalse(ModConfig.INSTANCE.broadcastCoordinates);

        // Truncated JSON makes Gson throw, so load keeps the fresh defaults it set before reading,
        // not the values edited just above.
        Files.writeString(file, "{\"tier1DelaySeconds\": ");
        ModConfig.load();
        assertEquals(3.0, ModConfig.INSTANCE.tier1DelaySeconds);
        assertTrue(ModConfig.INSTANCE.broadcastCoordinates);
    }
}
