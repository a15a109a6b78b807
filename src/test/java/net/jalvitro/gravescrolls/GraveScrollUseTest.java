/*
 * Checks what using a grave scroll does, through the example host. Tier n returns the player to
 * their nth most recent death after a hold whose length comes from the config, and a completed
 * return uses one scroll, except in creative. A missing death, a dimension the server lacks or
 * letting go early each leave the player at spawn with the scroll still held. Output is matched as
 * text, so message, colour and sound strings are part of what is tested.
 */
package net.jalvitro.gravescrolls;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import net.jalvitro.gravescrolls.config.ModConfig;
import net.minecraft.class_3222;

class GraveScrollUseTest extends HostTest {
    @AfterEach
    void restoreDefaults() {
        // Some tests replace ModConfig.INSTANCE, and the static field lasts for the whole run, so
        // the defaults are put back after each test.
        ModConfig.INSTANCE = new ModConfig();
    }

    @Test
    void withoutThatDeathUseFailsWithARedMessage() throws Exception {
        // With no death at all, tier 1 fails with a sound and reports use: fail.
        String printed = run("world none", "give steve 1 1", "use steve");
        assertTrue(printed.contains("[steve] [red]You have not died yet. No grave to return to!\n"
                + "sound minecraft:entity.villager.no pitch 1.00\nuse: fail\n"), printed);

        // One death is not enough for tier 2, and the message reports the count; the player stays
        // at spawn and keeps the scroll.
        printed = run("die steve overworld 1 64 1", "give steve 2 1", "use steve");
        assertTrue(printed.contains("[steve] [red]You don't have a second most recent death recorded. "
                + "[yellow]You have only died 1 time(s).\n"), printed);
        assertTrue(printed.endsWith("steve: minecraft:overworld 0.0 64.0 0.0, holding 1 gravescrolls:grave_scroll_tier2\n"), printed);
    }

    @Test
    void aCompletedHoldReturnsEachTierToItsDeathAndUsesOneScroll() throws Exception {
        // Deaths are made oldest first, so the newest is the overworld at x 1, then the_nether at
        // x 2, then the_end at x 3, matching tiers 1, 2 and 3.
        run("world tiers", "die steve the_end 3 50 3", "die steve the_nether 2 70 2", "die steve overworld 1 64 1");
        String[] returns = {"minecraft:overworld 1.0 64.0 1.0", "minecraft:the_nether 2.0 70.0 2.0", "minecraft:the_end 3.0 50.0 3.0"};
        for (int tier = 1; tier <= 3; tier++) {
            // Each tier starts with two scrolls, so ending with one shows that exactly one was
            // used.
            String printed = run("give steve " + tier + " 2", "use steve");
            assertTrue(printed.contains("sound minecraft:block.portal.ambient pitch 1.50\n"), printed);
            assertTrue(printed.endsWith("steve: " + returns[tier - 1] + ", holding 1 gravescrolls:grave_scroll_tier" + tier + "\n"), printed);
        }

        // In creative the tier-1 return still happens, but the single scroll is kept.
        String creative = run("creative steve on", "give steve 1 1", "use steve");
        assertTrue(creative.endsWith("steve: minecraft:overworld 1.0 64.0 1.0, holding 1 gravescrolls:grave_scroll_tier1\n"), creative);
    }

    @Test
    void lettingGoEarlyCancelsTheReturn() throws Exception {
        // 59 ticks is one short of the default 3-second tier-1 hold, so the use is cancelled.
        String printed = run("world early", "die steve the_nether 2 70 2", "give steve 1 1", "use steve 59");
        assertFalse(printed.contains("Returned"), printed);
        assertTrue(printed.endsWith("steve: minecraft:overworld 0.0 64.0 0.0, holding 1 gravescrolls:grave_scroll_tier1\n"), printed);
    }

    @Test
    void aDeathInADimensionTheServerLacksKeepsTheScroll() throws Exception {
        // The death file names a dimension id that the server has no world for.
        writeDeathFile("lost", "{\"" + new class_3222("steve").method_5667()
                + "\": [{\"dimension\": \"gone:void\", \"x\": 1, \"y\": 2, \"z\": 3}]}");
        String printed = run("world lost", "give steve 1 1", "use steve");
        assertTrue(printed.contains("[steve] [red]Could not find death dimension!\n"), printed);
        assertTrue(printed.endsWith("steve: minecraft:overworld 0.0 64.0 0.0, holding 1 gravescrolls:grave_scroll_tier1\n"), printed);
    }

    @Test
    void holdTimeAndCoordinatesFollowTheConfig() throws Exception {
        // Only tier 2 is set here. 1.5 seconds is 30 ticks, so the 29-tick hold falls short and
        // the 30-tick hold returns.
        Files.writeString(game.resolve("config/gravescrolls.json"), "{\"tier2DelaySeconds\": 1.5}");
        ModConfig.load();
        String printed = run("world timed", "die steve the_nether 10.4 70 -20.6", "die steve overworld 1 64 1",
                "give steve 2 2", "use steve 29", "use steve 30");
        // The message rounds the coordinates, so 10.4 gives 10 and -20.6 gives -21, while the
        // position line keeps the exact values.
        assertTrue(printed.endsWith("[steve] [green]Returned to your second most recent grave in [aqua]the_nether at "
                + "[gold]X: 10, Y: 70, Z: -21\nsound minecraft:entity.enderman.teleport pitch 1.00\n"
                + "steve: minecraft:the_nether 10.4 70.0 -20.6, holding 1 gravescrolls:grave_scroll_tier2\n"), printed);

        // With broadcastCoordinates off, the message ends after the dimension name.
        ModConfig.INSTANCE.broadcastCoordinates = false;
        printed = run("give steve 2 1", "use steve");
        assertTrue(printed.contains("[steve] [green]Returned to your second most recent grave in [aqua]the_nether\n"), printed);
    }
}
