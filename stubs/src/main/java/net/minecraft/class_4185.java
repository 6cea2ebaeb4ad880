// Stand-in for the game: a button that runs its action when pressed.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_2561 label;
    private final class_4241 action;

    private class_4185(class_2561 label, class_4241 action) {
        this.label = label;
        this.action = action;
    }

    public static class_7840 method_46430(class_2561 label, class_4241 action) {
        return new class_7840(label, action);
    }

    void press() {
        action.onPress(this);
    }

    String describe() {
        return "button: " + label.getString();
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Position, size and tooltip only matter to a real renderer, so the builder keeps none. */
    public static class class_7840 {
        private final class_2561 label;
        private final class_4241 action;

        private class_7840(class_2561 label, class_4241 action) {
            this.label = label;
            this.action = action;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            return this;
        }

        public class_7840 method_46436(class_7919 tooltip) {
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(label, action);
        }
    }
}
