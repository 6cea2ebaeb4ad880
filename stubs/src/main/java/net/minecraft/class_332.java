// Stand-in for the game: the draw context. Drawing is printing: each call writes one line.
// Colours are ARGB, as in the game: text whose alpha byte is 0 is not drawn.
package net.minecraft;

public class class_332 {
    public void method_25300(class_327 textRenderer, String text, int x, int y, int color) {
        if (color >>> 24 != 0) System.out.println(text);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        if (color >>> 24 != 0) System.out.println(text.getString());
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        if (color >>> 24 != 0) System.out.println(text.getString());
    }

    public void method_51427(class_1799 stack, int x, int y) {
        System.out.println("item " + (stack.method_7960() ? "empty" : stack.id) + " at " + x + "," + y);
    }

    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        System.out.println("count " + (stack.method_7960() ? 0 : stack.count) + " at " + x + "," + y);
    }
}
