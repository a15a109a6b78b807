// Stand-in for Minecraft's RecipeGenerator (class_2446); an AdvancementCriterion (class_175) is its JSON.
package net.minecraft;

import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

public abstract class class_2446 {
    /**
     * Both arguments are ignored here, while Minecraft's RecipeGenerator keeps them.
     */
    protected class_2446(class_7225.class_7874 registries, class_8790 exporter) {
    }

    public abstract void method_10419();

    protected static String method_32807(class_1792 item) {
        return "has_" + item.key.method_29177().method_12832();
    }

    protected JsonObject method_10426(class_1792 item) {
        return JsonParser.parseString("{\"trigger\":\"minecraft:inventory_changed\",\"conditions\":{\"items\":[{\"items\":\""
                + item + "\"}]}}").getAsJsonObject();
    }
}
