/*
 * Tier-three scroll: it targets the death at index 2, names it "third most recent" in messages,
 * and reads its charge time from tier3DelaySeconds in the config at each use.
 */
package net.jalvitro.gravescrolls.item.behavior;

import net.jalvitro.gravescrolls.config.ModConfig;
import net.minecraft.class_1792;

public class GraveScrollTier3 extends AbstractGraveScroll {
    public GraveScrollTier3(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    protected int getDeathIndex() {
        return 2;
    }

    @Override
    protected String getTierName() {
        return "third most recent";
    }

    @Override
    protected double getDelaySeconds() {
        return ModConfig.INSTANCE.tier3DelaySeconds;
    }
}
