/*
 * Checks, through example host commands, how deaths become a per-player history. Deaths come back
 * newest first, at most three per player, and are stored per world in
 * saves/<world>/gravescrolls_deaths.json. Only deaths fired while a server runs are recorded, and
 * a death file that can't be fully read gives no history. Histories are read from
 * DeathLocationManager by the UUID that a fresh class_3222 of the same name gives.
 */
package net.jalvitro.gravescrolls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.jalvitro.gravescrolls.example.ExampleServer;
import net.jalvitro.gravescrolls.util.DeathLocationManager;
import net.minecraft.class_3222;

class DeathTrackingTest extends HostTest {
    @Test
    void deathsComeBackNewestFirstAtMostThreeAndPerPlayer() throws Exception {
        // Steve dies four times with one death of alex in between. Only steve's newest three stay,
        // so his first overworld death at x 1 is dropped and index 3 is null.
        run("world order", "die steve overworld 1 64 1", "die steve the_nether 2 70 2", "die alex the_end 9 50 9",
                "die steve overworld 3 64 3", "die steve the_end 4 64 4");
        assertEquals(3, DeathLocationManager.getDeathCount(uuid("steve")));
        assertEquals("minecraft:the_end 4.0 minecraft:overworld 3.0 minecraft:the_nether 2.0",
                death("steve", 0) + " " + death("steve", 1) + " " + death("steve", 2));
        assertEquals(null, DeathLocationManager.getDeathLocation(uuid("steve"), 3));
        assertEquals("minecraft:the_end 9.0", death("alex", 0));
    }

    @Test
    void onlyDeathsWhileAServerRunsAreRecorded() throws Exception {
        run("world alive");
        // alive true is a copy that follows no death, so nothing is recorded.
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(ExampleServer.player("steve"), new class_3222("steve"), true);
        assertEquals(0, DeathLocationManager.getDeathCount(uuid("steve")));

        // After stop, ExampleServer still holds the stopped server, so die still runs; the
        // listener prints this message instead of recording.
        String printed = run("stop", "die steve overworld 1 64 1");
        assertTrue(printed.contains("Player died but cachedServer is null!"));
        assertEquals(0, DeathLocationManager.getDeathCount(uuid("steve")));
    }

    @Test
    void eachWorldKeepsItsDeathsInItsSaveFolder() throws Exception {
        run("world first", "die steve the_nether 5 70 5");
        // The death is on disk at once, keyed by the UUID string.
        assertTrue(Files.readString(game.resolve("saves/first/gravescrolls_deaths.json")).contains(uuid("steve").toString()));

        // Starting another world loads that world's file, so steve has no history there; switching
        // back reloads the first world's deaths.
        run("world second");
        assertEquals(0, DeathLocationManager.getDeathCount(uuid("steve")));
        run("world first");
        assertEquals("minecraft:the_nether 5.0", death("steve", 0));

        DeathLocationManager.clearHistory(uuid("steve"));
        assertEquals(0, DeathLocationManager.getDeathCount(uuid("steve")));
        // Clearing writes at once, leaving an empty JSON object in the file.
        assertEquals("{}", Files.readString(game.resolve("saves/first/gravescrolls_deaths.json")));
    }

    @Test
    void aDeathFileWithAKeyThatIsNotAUuidOrCutShortLeavesNoHistory() throws Exception {
        String steve = "{\"" + uuid("steve") + "\": [{\"dimension\": \"minecraft:overworld\", \"x\": 1";
        // The "steve" key is not a UUID, so the whole file gives no history even though the UUID
        // entry is well formed.
        writeDeathFile("broken", steve + ", \"y\": 2, \"z\": 3}], \"steve\": []}");
        run("world broken");
        assertEquals(0, DeathLocationManager.getDeathCount(uuid("steve")));

        // The same entry, cut off mid-object, is unreadable JSON.
        writeDeathFile("cut", steve);
        run("world cut");
        assertEquals(0, DeathLocationManager.getDeathCount(uuid("steve")));
    }

    private static UUID uuid(String name) {
        // Players built with the same name give the same UUID, so the tests reach a history
        // without keeping the player object.
        return new class_3222(name).method_5667();
    }

    private static String death(String name, int index) {
        // Prints only the dimension id and x, which is enough to tell these deaths apart; an index
        // with no death throws NullPointerException.
        DeathLocationManager.DeathLocation death = DeathLocationManager.getDeathLocation(uuid(name), index);
        return death.dimensionKey.method_29177() + " " + death.x;
    }
}
