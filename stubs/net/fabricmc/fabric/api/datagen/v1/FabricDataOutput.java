// Stand-in for Fabric API's FabricDataOutput: the folder generated data is written into.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

public final class FabricDataOutput {
    public final Path path;

    FabricDataOutput(Path path) {
        this.path = path;
    }
}
