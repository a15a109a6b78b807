/*
 * Fabric data-generation entrypoint that creates one pack and registers RecipeProvider on it, so
 * recipe files are produced whenever the data generator runs.
 */
package net.jalvitro.gravescrolls.recipe;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class RecipeDataGenerator implements DataGeneratorEntrypoint {

    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();

        pack.addProvider(RecipeProvider::new);
    }
}
