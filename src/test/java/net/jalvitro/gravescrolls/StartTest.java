/*
 * Checks what starting the mod leaves behind: three scroll items registered with rarities
 * uncommon, rare and epic, which the tab command lists in that order. It also checks that the
 * first mixin named by the mixin config can be loaded, and that ModItems.registerItem falls back
 * to a plain class_1792 when given null.
 */
package net.jalvitro.gravescrolls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.InputStreamReader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

import net.jalvitro.gravescrolls.item.ModItems;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

class StartTest extends HostTest {
    @Test
    void entrypointsRegisterTheScrollsAndTheCreativeTabListsThemInOrder() throws Exception {
        assertEquals("uncommon rare epic", scroll(1).rarity + " " + scroll(2).rarity + " " + scroll(3).rarity);
        assertEquals("gravescrolls:grave_scroll_tier1 (uncommon)\ngravescrolls:grave_scroll_tier2 (rare)\n"
                + "gravescrolls:grave_scroll_tier3 (epic)\n", run("tab"));
    }

    @Test
    void mixinConfigDeclaresExampleMixin() throws Exception {
        JsonObject config = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/gravescrolls.mixins.json"))).getAsJsonObject();
        // Only the first listed mixin class is loaded; Class.forName throws if it is missing,
        // which fails the test.
        Class.forName(config.get("package").getAsString() + "." + config.getAsJsonArray("mixins").get(0).getAsString());
    }

    @Test
    void registerItemWithoutAnItemRegistersAPlainOne() {
        // The result must be exactly class_1792, not a subclass, and the same object the registry
        // returns for MOD_ID:plain.
        class_1792 plain = ModItems.registerItem("plain", null);
        assertSame(class_1792.class, plain.getClass());
        assertSame(plain, class_7923.field_41178.get(class_2960.method_60655(GraveScrolls.MOD_ID, "plain")));
    }

    private static class_1792 scroll(int tier) {
        return class_7923.field_41178.get(class_2960.method_60655(GraveScrolls.MOD_ID, "grave_scroll_tier" + tier));
    }
}
