/*
 * Tier-one scroll: it targets the death at index 0, names it "most recent" in messages, and reads
 * its charge time from tier1DelaySeconds in the config at each use.
 */
package net.jalvitro.gravescrolls.item.behavior;

import net.jalvitro.gravescrolls.config.ModConfig;
import net.minecraft.class_1792;

public class GraveScrollTier1 extends AbstractGraveScroll {
    public GraveScrollTier1(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected int getDeathIndex() {
        return 0;
    }

    @Override
    protected String getTierName() {
        return "most recent";
    }

    @Override
    protected double getDelaySeconds() {
        return ModConfig.INSTANCE.tier1DelaySeconds;
    }
}
