// Stand-in for Minecraft's ShapelessRecipeJsonBuilder (class_2450): builds a shapeless recipe and its unlock
// advancement as JSON, the recipe id being the output item's id.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class class_2450 {
    private final class_7800 category;
    private final class_1792 output;
    private final JsonArray ingredients = new JsonArray();
    private final JsonObject criteria = new JsonObject();

    private class_2450(class_7800 category, class_1792 output) {
        this.category = category;
        this.output = output;
    }

    /**
     * The item registry argument is ignored here.
     */
    public static class_2450 method_62770(class_2378<class_1792> items, class_7800 category, class_1792 output) {
        return new class_2450(category, output);
    }

    public class_2450 method_10454(class_1792 item) {
        ingredients.add(item.toString());
        return this;
    }

    public class_2450 method_10442(String name, JsonObject criterion) {
        criteria.add(name, criterion);
        return this;
    }

    /**
     * Exports even when no criterion was added, whereas Minecraft's builder throws
     * IllegalStateException then.
     */
    public void method_10431(class_8790 exporter) {
        class_2960 id = output.key.method_29177();
        JsonObject recipe = JsonParser.parseString("{\"type\":\"minecraft:crafting_shapeless\",\"category\":\""
                + category.craftingCategory + "\",\"result\":{\"count\":1,\"id\":\"" + id + "\"}}").getAsJsonObject();
        recipe.add("ingredients", ingredients);

        JsonObject advancement = JsonParser.parseString("{\"parent\":\"minecraft:recipes/root\",\"criteria\":{\"has_the_recipe\":"
                + "{\"trigger\":\"minecraft:recipe_unlocked\",\"conditions\":{\"recipe\":\"" + id + "\"}}},"
                + "\"requirements\":[[\"has_the_recipe\"]],\"rewards\":{\"recipes\":[\"" + id + "\"]}}").getAsJsonObject();
        criteria.keySet().forEach(name -> {
            advancement.getAsJsonObject("criteria").add(name, criteria.get(name));
            advancement.getAsJsonArray("requirements").get(0).getAsJsonArray().add(name);
        });
        exporter.accept(id, recipe, class_2960.method_60655(id.namespace(), "recipes/" + category.name + "/" + id.method_12832()), advancement);
    }
}
