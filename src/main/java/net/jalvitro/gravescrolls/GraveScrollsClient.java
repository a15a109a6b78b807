/*
 * Client entry point whose initializer does nothing; scroll behaviour runs server-side.
 */
package net.jalvitro.gravescrolls;

import net.fabricmc.api.ClientModInitializer;

public class GraveScrollsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {

    }
}
