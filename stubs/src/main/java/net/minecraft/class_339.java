// Stand-in for the game: the base of the widgets a screen holds.
package net.minecraft;

public abstract class class_339 {
    /** Handles a key sent to this widget while it has focus; true when it used the key. */
    public boolean method_25404(class_11908 input) {
        return false;
    }

    /** What the launcher prints for this widget. */
    abstract String describe();
}
