// Stand-in for the game: the creative-mode packet that sets one inventory slot.
package net.minecraft;

public record class_2873(int slot, class_1799 stack) {
    @Override
    public String toString() {
        return "creative slot packet: slot " + slot + ", " + stack;
    }
}
