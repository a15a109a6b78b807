// Stand-in for Fabric API's FabricRecipeProvider: runs a recipe generator and writes each recipe and its
// advancement as JSON under data/, keys sorted as the game's data providers sort them.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2446;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_8790;

public abstract class FabricRecipeProvider {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Comparator<String> KEY_ORDER =
            Comparator.comparing((String key) -> !key.equals("type") && !key.equals("parent")).thenComparing(key -> key);
    private final FabricDataOutput output;
    private final CompletableFuture<class_7225.class_7874> registriesFuture;

    public FabricRecipeProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        this.output = output;
        this.registriesFuture = registriesFuture;
    }

    protected abstract class_2446 method_62766(class_7225.class_7874 wrapperLookup, class_8790 exporter);

    public abstract String method_10321();

    /**
     * Generates and writes every file synchronously and returns nothing, unlike Fabric's provider,
     * whose run takes a data writer and returns a future of the writes.
     */
    public void run() {
        method_62766(registriesFuture.join(), (recipeId, recipe, advancementId, advancement) -> {
            write(recipeId, "recipe", recipe);
            write(advancementId, "advancement", advancement);
        }).method_10419();
    }

    private void write(class_2960 id, String kind, JsonObject json) {
        Path file = output.path.resolve("data/" + id.namespace() + "/" + kind + "/" + id.method_12832() + ".json");
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(sorted(json)) + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonElement sorted(JsonElement json) {
        if (json.isJsonArray()) {
            JsonArray array = new JsonArray();
            json.getAsJsonArray().forEach(element -> array.add(sorted(element)));
            return array;
        }
        if (!json.isJsonObject()) {
            return json;
        }
        JsonObject object = new JsonObject();
        json.getAsJsonObject().entrySet().stream().sorted(Map.Entry.comparingByKey(KEY_ORDER))
                .forEach(entry -> object.add(entry.getKey(), sorted(entry.getValue())));
        return object;
    }
}
