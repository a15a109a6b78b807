/*
 * Generates the three grave scroll recipes during Fabric data generation. The overridden hook
 * returns an anonymous class_2446 bound to the supplied registry lookup and exporter. Its
 * method_10419 builds each recipe as one call chain that ends by handing the result to that
 * exporter. The tiers form a ladder: each higher scroll takes the scroll one tier below as one of
 * its three ingredients.
 */
package net.jalvitro.gravescrolls.recipe;

import java.util.concurrent.CompletableFuture;

import net.jalvitro.gravescrolls.item.ModItems;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricRecipeProvider;
import net.minecraft.class_1802;
import net.minecraft.class_2446;
import net.minecraft.class_2450;
import net.minecraft.class_7225;
import net.minecraft.class_7800;
import net.minecraft.class_7924;
import net.minecraft.class_8790;

public class RecipeProvider extends FabricRecipeProvider {

    /**
     * Hands both arguments to the FabricRecipeProvider constructor unchanged.
     */
    public RecipeProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        super(output, registriesFuture);
    }

    @Override
    protected class_2446 method_62766(class_7225.class_7874 wrapperLookup, class_8790 recipeExporter) {
        // The anonymous generator captures wrapperLookup and recipeExporter from this call, so
        // every recipe below uses the same lookup and writes to the same exporter.
        return new class_2446(wrapperLookup, recipeExporter) {
            // Each chain adds three ingredients with method_10454, attaches one method_10442
            // criterion whose name and test both come from one of the recipe's own ingredients,
            // then exports with method_10431.
            @Override
            public void method_10419() {
                // Tier 1 Recipe
                class_2450.method_62770(
                                wrapperLookup.method_46762(class_7924.field_41197),
                                class_7800.field_40638,
                                ModItems.GRAVE_SCROLL_TIER1
                        )
                        .method_10454(class_1802.field_8407)
                        .method_10454(class_1802.field_8634)
                        .method_10454(class_1802.field_8511)
                        .method_10442(method_32807(class_1802.field_8634), method_10426(class_1802.field_8634))
                        .method_10431(recipeExporter);

                // Tier 2 Recipe
                class_2450.method_62770(
                                wrapperLookup.method_46762(class_7924.field_41197),
                                class_7800.field_40638,
                                ModItems.GRAVE_SCROLL_TIER2
                        )
                        .method_10454(ModItems.GRAVE_SCROLL_TIER1)
                        .method_10454(class_1802.field_8183)
                        .method_10454(class_1802.field_27063)
                        .method_10442(method_32807(class_1802.field_27063), method_10426(class_1802.field_27063))
                        .method_10431(recipeExporter);

                // Tier 3 Recipe
                class_2450.method_62770(
                                wrapperLookup.method_46762(class_7924.field_41197),
                                class_7800.field_40638,
                                ModItems.GRAVE_SCROLL_TIER3
                        )
                        .method_10454(ModItems.GRAVE_SCROLL_TIER2)
                        .method_10454(class_1802.field_8233)
                        .method_10454(class_1802.field_38746)
                        .method_10442(method_32807(class_1802.field_38746), method_10426(class_1802.field_38746))
                        .method_10431(recipeExporter);
            }
        };
    }

    /**
     * Returns the fixed label for this provider.
     */
    @Override
    public String method_10321() {
        return "Recipe Provider";
    }
}
