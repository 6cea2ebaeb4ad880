// Stand-in for the game: a one-line text field.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private String text = "";
    private class_2561 placeholder = class_2561.method_43470("");
    private Consumer<String> listener;
    private int maxLength = 32;
    private boolean focused;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 narration) {
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    /** Sets the text, cut to the maximum length, and tells the listener. */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (listener != null) {
            listener.accept(this.text);
        }
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    public String method_1882() {
        return text;
    }

    void write(String typed) {
        method_1852(text + typed);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // Only backspace is handled here, always cutting the last character; the game's field also
        // moves a cursor, deletes selections and takes arrow and paste keys.
        if (input.key() != GLFW.GLFW_KEY_BACKSPACE) {
            return false;
        }
        if (!text.isEmpty()) {
            method_1852(text.substring(0, text.length() - 1));
        }
        return true;
    }

    String describe() {
        return "field: \"" + text + "\" (" + placeholder.getString() + ")" + (focused ? " [focused]" : "");
    }
}
