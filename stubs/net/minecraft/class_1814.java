// Stand-in for Minecraft's Rarity (class_1814).
package net.minecraft;

public enum class_1814 {
    /**
     * No common constant, unlike Minecraft's Rarity.
     */
    field_8907("uncommon"), field_8903("rare"), field_8904("epic");

    private final String rarity;

    class_1814(String rarity) {
        this.rarity = rarity;
    }

    @Override
    public String toString() {
        return rarity;
    }
}
