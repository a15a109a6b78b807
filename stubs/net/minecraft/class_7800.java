// Stand-in for Minecraft's RecipeCategory (class_7800): its name and the category it takes in crafting JSON.
package net.minecraft;

public enum class_7800 {
    field_40638("tools", "equipment");

    public final String name;
    public final String craftingCategory;

    class_7800(String name, String craftingCategory) {
        this.name = name;
        this.craftingCategory = craftingCategory;
    }
}
