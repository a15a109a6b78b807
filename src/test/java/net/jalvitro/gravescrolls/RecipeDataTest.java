/*
 * Runs the mod's data generation through the example host into a temporary folder. For each of the
 * three scroll tiers it checks the recipe's ingredients, category and result, and its
 * advancement's requirements. It then compares both files as text with the copies shipped in the
 * resources. Each tier after the first takes the previous tier's scroll as an ingredient.
 */
package net.jalvitro.gravescrolls;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

class RecipeDataTest extends HostTest {
    @Test
    void datagenWritesTheShippedRecipesAndTheirAdvancements() throws Exception {
        Path out = game.resolve("out");
        run("datagen " + out);
        // The comparison is on toString, so both ingredient order and spelling must match.
        String[] ingredients = {
                "[\"minecraft:paper\",\"minecraft:ender_pearl\",\"minecraft:rotten_flesh\"]",
                "[\"gravescrolls:grave_scroll_tier1\",\"minecraft:blaze_powder\",\"minecraft:amethyst_shard\"]",
                "[\"gravescrolls:grave_scroll_tier2\",\"minecraft:chorus_fruit\",\"minecraft:echo_shard\"]"};
        String[] criteria = {"has_ender_pearl", "has_amethyst_shard", "has_echo_shard"};
        for (int tier = 1; tier <= 3; tier++) {
            String recipePath = "data/gravescrolls/recipe/grave_scroll_tier" + tier + ".json";
            String advancementPath = "data/gravescrolls/advancement/recipes/tools/grave_scroll_tier" + tier + ".json";
            JsonObject recipe = JsonParser.parseString(Files.readString(out.resolve(recipePath))).getAsJsonObject();
            assertEquals(ingredients[tier - 1], recipe.get("ingredients").toString());
            assertEquals("equipment gravescrolls:grave_scroll_tier" + tier,
                    recipe.get("category").getAsString() + " " + recipe.getAsJsonObject("result").get("id").getAsString());
            JsonObject advancement = JsonParser.parseString(Files.readString(out.resolve(advancementPath))).getAsJsonObject();
            // One requirement group holding both criteria: the advancement is granted once the
            // recipe is known or the tier's key item is held.
            assertEquals("[[\"has_the_recipe\",\"" + criteria[tier - 1] + "\"]]", advancement.get("requirements").toString());
            assertEquals(2, advancement.getAsJsonObject("criteria").size());

            for (String path : new String[] {recipePath, advancementPath}) {
                // Generated output must equal the shipped data files, so the shipped recipes can't
                // drift from the generator.
                assertEquals(new String(getClass().getResourceAsStream("/" + path).readAllBytes()), Files.readString(out.resolve(path)));
            }
        }
    }
}
