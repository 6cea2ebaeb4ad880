// Stand-in for the game: the client's player.
package net.minecraft;

public class class_746 {
    /**
     * Starts true rather than following the game mode.
     */
    boolean creative = true;
    private final class_1661 inventory = new class_1661();

    public boolean method_68878() {
        return creative;
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
