// Stand-in for the game: a key binding that counts its presses.
package net.minecraft;

public class class_304 {
    final int keyCode;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.keyCode = keyCode;
    }

    /** True once for each press, using that press up. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    void press() {
        timesPressed++;
    }

    public record class_11900(class_2960 id) {
    }
}
