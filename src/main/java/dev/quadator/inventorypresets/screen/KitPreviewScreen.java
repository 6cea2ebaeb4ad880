/*
 * Draws a read-only view of a stage's saved slots by their getSlot indexes, with a Back button to
 * the parent. Slots 0 to 35 form a 9 by 4 grid, 36 to 39 form a column to its left, and 40 sits
 * alone to its right.
 */
package dev.quadator.inventorypresets.screen;

import dev.quadator.inventorypresets.Data.Stage;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class KitPreviewScreen extends class_437 {
    private final class_437 parent;
    private final Stage stage;

    public KitPreviewScreen(class_437 parent, Stage stage) {
        super(class_2561.method_43470("Preview - " + stage.getName()));
        this.parent = parent;
        this.stage = stage;
    }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_43470("Back"),
                btn -> field_22787.method_1507(parent))
                .method_46434(this.field_22789 / 2 - 50, this.field_22790 - 32, 100, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_27534(field_22793, this.field_22785, this.field_22789 / 2, 18, 0xFFFFFFFF);

        // Nine 18 px columns make the grid 162 px wide, so subtracting 81 centers it.
        int startX = this.field_22789 / 2 - 81;
        int startY = 48;

        for (int i = 0; i < 36; i++) {
            // Slot i goes to column i % 9 and row i / 9; for example slot 10 lands at startX + 18,
            // y = 66.
            int x = startX + (i % 9) * 18;
            int y = startY + (i / 9) * 18;
            // The item is drawn first, then its overlay (such as the stack count) on top at the
            // same position.
            ctx.method_51427(stage.getSlot(i), x, y);
            ctx.method_51431(field_22793, stage.getSlot(i), x, y);
        }

        // The four slots 36 to 39 stack downward from startY in a column 28 px left of the grid.
        int armorX = startX - 28;
        for (int i = 36; i < 40; i++) {
            int y = startY + (i - 36) * 18;
            ctx.method_51427(stage.getSlot(i), armorX, y);
            ctx.method_51431(field_22793, stage.getSlot(i), armorX, y);
        }

        // 172 is the grid width of 162 plus a 10 px gap, so slot 40 sits just right of the top
        // row.
        int offhandX = startX + 172;
        class_1799 offhand = stage.getSlot(40);
        ctx.method_51427(offhand, offhandX, startY);
        ctx.method_51431(field_22793, offhand, offhandX, startY);

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
