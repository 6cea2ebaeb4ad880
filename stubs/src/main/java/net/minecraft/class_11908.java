// Stand-in for the game: one key press.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public record class_11908(int key, int scancode, int modifiers) {
    public boolean method_74230() {
        return key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER;
    }
}
