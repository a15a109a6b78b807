package net.jalvitro.gravescrolls.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings read from config/gravescrolls.json. INSTANCE holds the defaults until load() runs, and
 * keeps them when the file can't be read.
 */
public class ModConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    public static ModConfig INSTANCE = new ModConfig();

    public double tier1DelaySeconds = 3.0;
    public double tier2DelaySeconds = 4.0;
    public double tier3DelaySeconds = 5.0;
    public boolean broadcastCoordinates = true;

    public static void load() {
        File configFile = FabricLoader.getInstance().getConfigDir().resolve("gravescrolls.json").toFile();
        INSTANCE = new ModConfig();

        if (!configFile.exists()) {
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(INSTANCE, writer);
            } catch (IOException e) {
                System.err.println("GraveScrolls: Failed to write config: " + e.getMessage());
            }
            return;
        }

        try (FileReader reader = new FileReader(configFile)) {
            // Keys missing from the file keep their defaults; an empty file reads as null.
            ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
            if (loaded != null) {
                INSTANCE = loaded;
            }
        } catch (IOException | JsonParseException e) {
            System.err.println("GraveScrolls: Failed to load config: " + e.getMessage());
        }
    }
}
