// Stand-in for Minecraft's Text (class_2561), with MutableText (class_5250) folded in: literal parts and their colours.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2561 {
    private final String text;
    private class_124 colour;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public class_2561 method_27692(class_124 colour) {
        this.colour = colour;
        return this;
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder string = new StringBuilder(text);
        siblings.forEach(sibling -> string.append(sibling.getString()));
        return string.toString();
    }

    /** The text with each coloured part led by its colour, as in [red]text. */
    @Override
    public String toString() {
        StringBuilder string = new StringBuilder(colour == null ? "" : "[" + colour + "]").append(text);
        siblings.forEach(string::append);
        return string.toString();
    }
}
