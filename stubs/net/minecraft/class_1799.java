// Stand-in for Minecraft's ItemStack (class_1799): an item and a count.
package net.minecraft;

public class class_1799 {
    public final class_1792 item;
    public int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1799 method_7972() {
        return new class_1799(item, count);
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    @Override
    public String toString() {
        // Counts below one print nothing here; Minecraft prints the count and the item.
        return count > 0 ? count + " " + item : "nothing";
    }
}
