/*
 * Tier-two scroll: it targets the death at index 1, names it "second most recent" in messages, and
 * reads its charge time from tier2DelaySeconds in the config at each use.
 */
package net.jalvitro.gravescrolls.item.behavior;

import net.jalvitro.gravescrolls.config.ModConfig;
import net.minecraft.class_1792;

public class GraveScrollTier2 extends AbstractGraveScroll {
    public GraveScrollTier2(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected int getDeathIndex() {
        return 1;
    }

    @Override
    protected String getTierName() {
        return "second most recent";
    }

    @Override
    protected double getDelaySeconds() {
        return ModConfig.INSTANCE.tier2DelaySeconds;
    }
}
