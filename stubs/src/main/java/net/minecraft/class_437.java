// Stand-in for the game: a screen, its widgets and the one that has focus.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;
    final List<class_339> children = new ArrayList<>();
    class_339 focused;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    void open(class_310 client, int width, int height, class_327 textRenderer) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = textRenderer;
        focused = null;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    protected void method_37063(class_339 child) {
        children.add(child);
    }

    protected void method_37067() {
        children.clear();
    }

    protected void method_48265(class_339 child) {
        focused = child;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** Draws the widgets, numbered as the launcher's click command counts them. */
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < children.size(); i++) {
            System.out.println("[" + (i + 1) + "] " + children.get(i).describe());
        }
    }

    /** Escape closes the screen; other keys go to the focused widget. */
    public boolean method_25404(class_11908 input) {
        // Escape closes here even when method_25421 says no, which the game checks first; tab and
        // arrow focus moves are not handled.
        if (input.key() == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(input);
    }

    /**
     * Scrolling never reaches a widget here, unlike the game's screen.
     */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25421() {
        return true;
    }
}
