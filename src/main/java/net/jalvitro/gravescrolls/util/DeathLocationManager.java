/*
 * Keeps recent death positions per player and per world, both in memory and in a JSON file inside
 * the current world's save folder. setServer must run first: it derives the file from the server's
 * save path, clears memory when that path changes, and loads through loadFromFile.
 * addDeathLocation and clearHistory change the static map and then rewrite the whole file, while
 * getDeathLocation reloads if the save path no longer matches. All state is static and shared by
 * every caller.
 */
package net.jalvitro.gravescrolls.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public class DeathLocationManager {

    /**
     * Cap applied after each add: with 3 stored and a new death, the deque briefly holds 4 and the
     * oldest entry is dropped.
     */
    private static final int MAX_DEATH_HISTORY = 3;
    private static MinecraftServer server;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Absolute path of the save folder whose data is in memory; null until the first setServer
     * with a non-null server, and compared against the live path to detect a world switch.
     */
    private static String currentWorldId = null;
    private static File currentStorageFile = null;

    /**
     * Each deque is ordered newest first because adds go to the front, so index 0 is the latest
     * death.
     */
    private static Map<UUID, Deque<DeathLocation>> deathHistory = new HashMap<>();

    /**
     * A null server only clears the reference; memory and the storage file stay as they were.
     */
    public static void setServer(MinecraftServer newServer) {
        server = newServer;
        if (server != null) {
            File worldSaveDir = server.method_27050(class_5218.field_24188).toFile();
            String sessionName = server.method_27728().method_150();
            String uniqueWorldId = worldSaveDir.getAbsolutePath();

            // The first call, with currentWorldId still null, counts as no change, so nothing is
            // cleared before the first load.
            boolean worldChanged = (currentWorldId != null) && !currentWorldId.equals(uniqueWorldId);
            if (worldChanged) {
                System.out.println("GraveScrolls: World changed - clearing old death history in memory");
                deathHistory.clear();
            }

            currentWorldId = uniqueWorldId;
            currentStorageFile = new File(worldSaveDir, "gravescrolls_deaths.json");

            System.out.println("GraveScrolls: Server set for world '" + sessionName + "'");
            System.out.println("GraveScrolls: World save folder: " + worldSaveDir.getAbsolutePath());
            System.out.println("GraveScrolls: Death file: " + currentStorageFile.getAbsolutePath());

            // loadFromFile replaces the map on every path reached from here, so entries from the
            // previous world never survive past this call.
            loadFromFile();
        }
    }

    /**
     * Rebuilds the map from currentStorageFile, turning string keys back into UUIDs and dimension
     * strings into registry keys.
     */
    private static void loadFromFile() {
        if (currentStorageFile == null) {
            System.out.println("GraveScrolls: currentStorageFile is null!");
            return;
        }

        // A missing file means an empty history for this world; an empty JSON object is written so
        // later loads find a valid file.
        if (!currentStorageFile.exists()) {
            System.out.println("GraveScrolls: No death file found - creating new one");
            deathHistory.clear();
            try {
                if (currentStorageFile.createNewFile() || currentStorageFile.exists()) {
                    try (FileWriter writer = new FileWriter(currentStorageFile)) {
                        GSON.toJson(new HashMap<>(), writer);
                        writer.flush();
                    }
                    System.out.println("GraveScrolls: Created new death file (" + currentStorageFile.length() + " bytes)");
                }
            } catch (IOException e) {
                System.err.println("GraveScrolls: Failed to create death file!");
                e.printStackTrace();
            }
            return;
        }

        try (FileReader reader = new FileReader(currentStorageFile)) {
            Type type = new TypeToken<Map<String, List<SerializableDeathLocation>>>(){}.getType();
            Map<String, List<SerializableDeathLocation>> loaded = GSON.fromJson(reader, type);

            if (loaded != null) {
                deathHistory.clear();

                // Stored lists are taken as they are; trimming to MAX_DEATH_HISTORY happens only
                // on that player's next add.
                for (var entry : loaded.entrySet()) {
                    // A malformed key throws IllegalArgumentException, caught below, which drops
                    // every entry including ones already read.
                    UUID playerId = UUID.fromString(entry.getKey());
                    Deque<DeathLocation> deaths = new LinkedList<>();

                    for (SerializableDeathLocation sdl : entry.getValue()) {
                        class_5321<class_1937> dimensionKey = class_5321.method_29179(
                                class_7924.field_41223,
                                class_2960.method_60654(sdl.dimension)
                        );
                        deaths.add(new DeathLocation(dimensionKey, sdl.x, sdl.y, sdl.z));
                    }

                    deathHistory.put(playerId, deaths);
                }

                System.out.println("GraveScrolls: Loaded " + deathHistory.size() + " player(s) death locations");

                for (var entry : deathHistory.entrySet()) {
                    System.out.println("  Player " + entry.getKey() + ": " + entry.getValue().size() + " death(s)");
                }
            } else {
                System.out.println("GraveScrolls: File exists but loaded as null");
                deathHistory.clear();
            }
        } catch (IOException | IllegalArgumentException | JsonParseException e) {
            System.err.println("GraveScrolls: Failed to load death locations: " + e.getMessage());
            e.printStackTrace();
            deathHistory.clear();
        }
    }

    /**
     * Rewrites the whole file from the map using string keys and dimension id strings; an I/O
     * error is only logged and memory is unchanged.
     */
    private static void saveToFile() {
        if (currentStorageFile == null) {
            System.err.println("GraveScrolls: Cannot save - no storage file set!");
            return;
        }

        Map<String, List<SerializableDeathLocation>> toSave = new HashMap<>();

        for (var entry : deathHistory.entrySet()) {
            List<SerializableDeathLocation> deaths = new ArrayList<>();
            for (DeathLocation death : entry.getValue()) {
                deaths.add(new SerializableDeathLocation(
                        death.dimensionKey.method_29177().toString(),
                        death.x, death.y, death.z
                ));
            }
            toSave.put(entry.getKey().toString(), deaths);
        }

        try (FileWriter writer = new FileWriter(currentStorageFile)) {
            GSON.toJson(toSave, writer);
            System.out.println("GraveScrolls: Saved " + toSave.size() + " player(s) death locations");
        } catch (IOException e) {
            System.err.println("GraveScrolls: Failed to save: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns without recording when no server is set; unlike getDeathLocation it does not recheck
     * which world is loaded.
     */
    public static void addDeathLocation(class_3222 player, class_5321<class_1937> dimensionKey) {
        if (server == null) {
            System.err.println("GraveScrolls: Cannot add death - server is null!");
            return;
        }

        UUID playerId = player.method_5667();
        Deque<DeathLocation> playerHistory = deathHistory.computeIfAbsent(playerId, k -> new LinkedList<>());

        playerHistory.addFirst(new DeathLocation(
                dimensionKey,
                player.method_23317(),
                player.method_23318(),
                player.method_23321()
        ));

        while (playerHistory.size() > MAX_DEATH_HISTORY) {
            playerHistory.removeLast();
        }

        saveToFile();

        System.out.println("GraveScrolls: Added death for " + player.method_5477().getString() +
                " at " + dimensionKey.method_29177() +
                " (" + player.method_23317() + ", " + player.method_23318() + ", " + player.method_23321() + ")" +
                " - Total: " + playerHistory.size());
    }

    /**
     * Returns null when the player has no history or index is past the end; only the upper bound
     * is checked, so index must be at least 0.
     */
    public static DeathLocation getDeathLocation(UUID playerId, int index) {
        if (server != null) {
            File worldSaveDir = server.method_27050(class_5218.field_24188).toFile();
            String currentUniqueWorldId = worldSaveDir.getAbsolutePath();

            // A mismatch calls setServer again, which reloads from the new world's file before the
            // lookup.
            if (currentWorldId == null || !currentWorldId.equals(currentUniqueWorldId)) {
                System.err.println("GraveScrolls: World mismatch detected! Reloading correct world data");
                System.err.println("  Was: " + currentWorldId);
                System.err.println("  Now: " + currentUniqueWorldId);
                setServer(server);
            }
        }

        Deque<DeathLocation> history = deathHistory.get(playerId);

        if (history == null) {
            System.out.println("GraveScrolls: No deaths for player " + playerId);
            return null;
        }

        if (history.size() <= index) {
            System.out.println("GraveScrolls: Player has " + history.size() + " death(s), cannot get index " + index);
            return null;
        }

        // Copying to a list gives index access; with 3 deaths, index 2 is the oldest and index 3
        // already returned null above.
        return new ArrayList<>(history).get(index);
    }

    /**
     * Reads memory only, without the world check, and returns 0 for a player never seen.
     */
    public static int getDeathCount(UUID playerId) {
        Deque<DeathLocation> history = deathHistory.get(playerId);
        return history == null ? 0 : history.size();
    }

    /**
     * Removes the player entirely and rewrites the file so the removal persists.
     */
    public static void clearHistory(UUID playerId) {
        deathHistory.remove(playerId);
        saveToFile();
    }

    /**
     * Immutable in-memory position; the registry key stays an object here and becomes a string
     * only when saved.
     */
    public static class DeathLocation {
        public final class_5321<class_1937> dimensionKey;
        public final double x, y, z;

        public DeathLocation(class_5321<class_1937> dimensionKey, double x, double y, double z) {
            this.dimensionKey = dimensionKey;
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }

    /**
     * Form written to and read from JSON, holding the dimension as its identifier string.
     */
    private static class SerializableDeathLocation {
        String dimension;
        double x, y, z;

        SerializableDeathLocation(String dimension, double x, double y, double z) {
            this.dimension = dimension;
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
