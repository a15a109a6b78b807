// Stand-in for Minecraft's ActionResult (class_1269), with its Success and Fail types folded into the constants.
package net.minecraft;

public enum class_1269 {
    field_5811("pass"), field_5812("success"), field_5814("fail"), field_21466("consume");

    private final String result;

    class_1269(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return result;
    }
}
