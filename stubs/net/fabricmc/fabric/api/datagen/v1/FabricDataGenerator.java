// Stand-in for Fabric API's FabricDataGenerator: runs the providers its packs add, with the item registry as lookup.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.provider.FabricRecipeProvider;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class FabricDataGenerator {
    private final FabricDataOutput output;
    private final List<FabricRecipeProvider> providers = new ArrayList<>();
    private final CompletableFuture<class_7225.class_7874> registries = CompletableFuture.completedFuture(new class_7225.class_7874() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> class_2378<T> method_46762(class_5321<? extends class_2378<T>> registryKey) {
            // Only class_7924.field_41197 is served and any other key throws, whereas Fabric's
            // generator gives providers a lookup covering all the game's registries.
            if (!registryKey.equals(class_7924.field_41197)) {
                throw new IllegalStateException("Missing registry: " + registryKey);
            }
            return (class_2378<T>) class_7923.field_41178;
        }
    });

    public FabricDataGenerator(Path outputFolder) {
        this.output = new FabricDataOutput(outputFolder);
    }

    public Pack createPack() {
        return new Pack();
    }

    public void run() {
        providers.forEach(FabricRecipeProvider::run);
    }

    public final class Pack {
        public <T extends FabricRecipeProvider> T addProvider(RegistryDependentFactory<T> factory) {
            T provider = factory.create(output, registries);
            providers.add(provider);
            return provider;
        }

        public interface RegistryDependentFactory<T extends FabricRecipeProvider> {
            T create(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture);
        }
    }
}
