// Stand-in for Minecraft's MinecraftServer: a save folder and its overworld, nether and end.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.class_5219;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class MinecraftServer {
    private final Path saveFolder;
    private final String levelName;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();

    /**
     * Creates the save folder and all three worlds in the constructor, whereas Minecraft's server
     * creates its worlds while starting up.
     */
    public MinecraftServer(Path saveFolder, String levelName) throws IOException {
        this.saveFolder = Files.createDirectories(saveFolder);
        this.levelName = levelName;
        for (String dimension : new String[] {"overworld", "the_nether", "the_end"}) {
            class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(dimension));
            worlds.put(key, new class_3218(this, key));
        }
    }

    public Set<class_5321<class_1937>> method_29435() {
        return worlds.keySet();
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public Path method_27050(class_5218 savePath) {
        return saveFolder.resolve(savePath.relativePath());
    }

    public class_5219 method_27728() {
        return () -> levelName;
    }
}
