/*
 * Creates the three grave scroll items, registers them under the mod namespace and lists them in
 * an existing creative inventory tab. registerModItems builds each item from settings carrying its
 * registry key and a rarity, passes it to registerItem, and stores the registered result in a
 * public static field. Those fields stay null until registerModItems runs, so any code reading
 * them must run after mod initialization.
 */
package net.jalvitro.gravescrolls.item;

import net.jalvitro.gravescrolls.GraveScrolls;
import net.jalvitro.gravescrolls.item.behavior.GraveScrollTier1;
import net.jalvitro.gravescrolls.item.behavior.GraveScrollTier2;
import net.jalvitro.gravescrolls.item.behavior.GraveScrollTier3;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {
    public static class_1792 GRAVE_SCROLL_TIER1;
    public static class_1792 GRAVE_SCROLL_TIER2;
    public static class_1792 GRAVE_SCROLL_TIER3;

    public static final class_5321<class_1761> GRAVE_SCROLLS_GROUP_KEY = class_5321.method_29179(class_7924.field_44688, class_2960.method_60655(GraveScrolls.MOD_ID, "gravescrolls"));

    public static void registerModItems() {
        GraveScrolls.LOGGER.info("Registering Mod Items for "  + GraveScrolls.MOD_ID);

        // The key set on these settings is built from the same namespace and name that
        // registerItem turns into the registry id, so the two strings must stay identical. Each
        // tier gets a different rarity.
        GRAVE_SCROLL_TIER1 = registerItem("grave_scroll_tier1", new GraveScrollTier1(
                new class_1792.class_1793()
                        .method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(GraveScrolls.MOD_ID, "grave_scroll_tier1")))
                        .method_7894(class_1814.field_8907)
        ));

        GRAVE_SCROLL_TIER2 = registerItem("grave_scroll_tier2", new GraveScrollTier2(
                new class_1792.class_1793()
                        .method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(GraveScrolls.MOD_ID, "grave_scroll_tier2")))
                        .method_7894(class_1814.field_8903)
        ));

        GRAVE_SCROLL_TIER3 = registerItem("grave_scroll_tier3", new GraveScrollTier3(
                new class_1792.class_1793()
                        .method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(GraveScrolls.MOD_ID, "grave_scroll_tier3")))
                        .method_7894(class_1814.field_8904)
        ));

        // The listener runs when that tab's entries are built, after the fields above have been
        // assigned, and adds the registered instances in tier order 1, 2, 3.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            entries.method_45421(GRAVE_SCROLL_TIER1);
            entries.method_45421(GRAVE_SCROLL_TIER2);
            entries.method_45421(GRAVE_SCROLL_TIER3);
        });
    }

    /**
     * Registers item in the item registry under the id gravescrolls:name and returns what the
     * registry call returns. A null item is replaced by a plain item whose settings carry the
     * matching key.
     */
    public static  <T extends  class_1792> T registerItem(String name, T item) {
        class_2960 id = class_2960.method_60655(GraveScrolls.MOD_ID, name);

        if (item == null) {
            item = (T) new class_1792(new class_1792.class_1793()
                    .method_63686(class_5321.method_29179(class_7924.field_41197, id)));
        }

        return class_2378.method_10230(class_7923.field_41178, id, item);
    }
}
