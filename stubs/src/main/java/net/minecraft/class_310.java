// Stand-in for the game: the client, holding the player, the connection, the screen and the keys.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** The player, null before a join. */
    public class_746 field_1724;
    class_634 handler;
    class_1132 server;
    class_437 screen;
    public final List<class_304> keys = new ArrayList<>();
    final List<Runnable> tasks = new ArrayList<>();
    private final class_327 textRenderer = new class_327();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** The network handler, null before a join. */
    public class_634 method_1562() {
        return handler;
    }

    /** The integrated server, only there in a single-player world. */
    public class_1132 method_1576() {
        return server;
    }

    /** Makes the screen the current one and builds it; null closes the current one. */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.open(this, 427, 240, textRenderer);
        }
    }

    /** Queues a task that runs after the current tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }
}
