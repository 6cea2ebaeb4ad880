/*
 * Shows a yes/no prompt centered on screen, with the message drawn above two side-by-side buttons.
 * "Yes, delete" only runs the supplied callback and does not change screens itself, so each
 * onConfirm must navigate away afterwards, as the callers do with their back() methods. "Cancel"
 * reopens the parent screen unchanged.
 */
package dev.quadator.inventorypresets.screen;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ConfirmScreen extends class_437 {
    private final class_437 parent;
    private final String message;
    private final Runnable onConfirm;

    public ConfirmScreen(class_437 parent, String message, Runnable onConfirm) {
        super(class_2561.method_43470("Confirm"));
        this.parent = parent;
        this.message = message;
        this.onConfirm = onConfirm;
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;
        int cy = this.field_22790 / 2;

        // Both buttons are 100 wide with a 10 px gap centered on cx (cx-105 to cx-5, then cx+5 to
        // cx+105), and they sit 12 px below the vertical center.
        method_37063(class_4185.method_46430(
                        class_2561.method_43470("Yes, delete"),
                        btn -> onConfirm.run()
                ).method_46434(cx - 105, cy + 12, 100, 20)
                .method_46431());

        method_37063(class_4185.method_46430(
                        class_2561.method_43470("Cancel"),
                        btn -> field_22787.method_1507(parent)
                ).method_46434(cx + 5, cy + 12, 100, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25300(field_22793, message, this.field_22789 / 2, this.field_22790 / 2 - 18, 0xFFFFFFFF);
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    /**
     * Returning false keeps the game from pausing while this prompt is open.
     */
    @Override
    public boolean method_25421() {
        return false;
    }
}
