/*
 * Lists one preset's kits as a searchable, paged column of load buttons, each paired with an
 * options button, under a row for creating a kit from the current inventory, going back, or
 * undoing the last load. The search text and scroll offset live on the screen. Typing or scrolling
 * changes them, clears the widgets and reruns the init method, which refilters and lays out the
 * list again. Screens opened from here receive the search and offset, so a new list screen can
 * reopen at the same place through the four-argument constructor.
 */
package dev.quadator.inventorypresets.screen;

import dev.quadator.inventorypresets.Data.Preset;
import dev.quadator.inventorypresets.Data.PresetManager;
import dev.quadator.inventorypresets.Data.Stage;
import dev.quadator.inventorypresets.util.InventoryApplier;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

public class StageListScreen extends class_437 {
    private static final int BUTTON_HEIGHT = 20, GAP = 6;
    private final Preset preset;
    private final class_437 parent;

    private class_342 searchBox;
    private String search = "";
    private int scrollOffset = 0, maxScrollOffset = 0;
    private boolean empty = false;

    public StageListScreen(Preset preset, class_437 parent) {
        super(class_2561.method_43470(preset.getName() + " - Kits"));
        this.preset = preset;
        this.parent = parent;
    }

    /**
     * Restores the view when coming back from another screen. A null search becomes empty and a
     * negative offset becomes 0; the upper bound is clamped later, in addKitButtons.
     */
    public StageListScreen(Preset preset, class_437 parent, String search, int scrollOffset) {
        this(preset, parent);
        this.search = search == null ? "" : search;
        this.scrollOffset = Math.max(0, scrollOffset);
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;

        int topW = 360;
        int topX = cx - topW / 2;

        this.searchBox = new class_342(this.field_22793, topX, 24, topW, BUTTON_HEIGHT, class_2561.method_43470("Search kits"));
        this.searchBox.method_47404(class_2561.method_43470("Search kits..."));
        this.searchBox.method_1852(this.search);
        // Each edit stores the text, returns to the first page and rebuilds every widget so the
        // filtered list is recomputed; the recreated box is refilled from the stored search.
        this.searchBox.method_1863(text -> {
            this.search = text;
            this.scrollOffset = 0;
            this.method_37067();
            this.method_25426();
        });

        this.method_37063(this.searchBox);

        int gap = 8;
        int createW = 120;
        int backW = 70;
        int undoW = 70;

        // Centers the row: 120 + 8 + 70 + 8 + 70 = 276, so the row starts 138 pixels left of
        // center.
        int totalRow = createW + gap + backW + gap + undoW;
        int rowX = cx - totalRow / 2;

        this.addButton("+ Create Kit", rowX, 50, createW, BUTTON_HEIGHT,
                "Save your current inventory as a kit in this folder.",
                button -> this.field_22787.method_1507(new NameInputScreen(
                        "What will you name this kit?",
                        "Kit name",
                        name -> {
                            // Runs once a name is entered: the new kit captures the current
                            // inventory, is appended to the preset and saved, then a fresh list
                            // screen opens with the same search and scroll.
                            Stage stage = new Stage(name);
                            InventoryApplier.capture(stage);
                            this.preset.addStage(stage);
                            PresetManager.getInstance().save();
                            this.field_22787.method_1507(new StageListScreen(this.preset, this.parent, this.search, this.scrollOffset));
                        }
                )));

        this.addButton("Back", rowX + createW + gap, 50, backW, BUTTON_HEIGHT,
                "Go back to your kit folders.",
                button -> this.field_22787.method_1507(this.parent));

        this.addButton("Undo", rowX + createW + gap + backW + gap, 50, undoW, BUTTON_HEIGHT,
                "Restore the inventory you had before the last kit load.",
                button -> InventoryApplier.undoLast());

        this.addKitButtons();
    }

    private class_4185 addButton(String label, int x, int y, int w, int h, String tooltip, class_4185.class_4241 action) {
        class_4185 button = class_4185.method_46430(class_2561.method_43470(label), action)
                .method_46434(x, y, w, h)
                .method_46436(class_7919.method_47407(class_2561.method_43470(tooltip)))
                .method_46431();

        this.method_37063(button);
        return button;
    }

    private void addKitButtons() {
        // Maps each visible row to its index in the preset, so buttons act on the right kit even
        // while a filter hides others.
        List<Integer> visibleIndexes = new ArrayList<>();

        for (int i = 0; i < this.preset.getStageCount(); i++) {
            // Case-insensitive substring match on kit names; a blank search keeps every kit.
            if (this.search.isBlank() || this.preset.getStage(i).getName().toLowerCase().contains(this.search.toLowerCase())) {
                visibleIndexes.add(i);
            }
        }

        int listTop = 86;
        int listBottom = this.field_22790 - 36;
        int slotH = BUTTON_HEIGHT + GAP;
        // With a window height of 240, listBottom is 204, and 118 / 26 gives 4 rows per page; at
        // least one row is kept on very short windows.
        int perPage = Math.max(1, (listBottom - listTop) / slotH);

        // With 10 matches and 4 per page, the offset runs from 0 to 6; clamping here covers a
        // narrower search leaving fewer matches than before.
        this.maxScrollOffset = Math.max(0, visibleIndexes.size() - perPage);
        this.scrollOffset = Math.min(this.scrollOffset, this.maxScrollOffset);

        this.empty = visibleIndexes.isEmpty();

        int buttonW = 270;
        int optionsW = 38;
        int totalW = 322;

        int itemsOnPage = Math.min(perPage, visibleIndexes.size() - this.scrollOffset);
        int contentH = itemsOnPage * slotH;
        // Centers the visible rows vertically between listTop and listBottom, but never starts
        // above listTop.
        int startY = Math.max(listTop, (listTop + listBottom) / 2 - contentH / 2);

        int x = (this.field_22789 - totalW) / 2;

        for (int pos = 0; pos < itemsOnPage; pos++) {
            int stageIndex = visibleIndexes.get(this.scrollOffset + pos);
            Stage stage = this.preset.getStage(stageIndex);
            int rowY = startY + pos * slotH;

            this.addButton(stage.getName(), x, rowY, buttonW, BUTTON_HEIGHT,
                    "Load this kit into your inventory.",
                    button -> {
                        // The screen closes even when apply returns early without changing
                        // anything.
                        InventoryApplier.apply(stage);
                        this.method_25419();
                    });

            // Passes the preset index, not the row position, along with this screen and its view
            // state so the actions screen can come back here.
            this.addButton("⋯", x + buttonW + 8, rowY, optionsW, BUTTON_HEIGHT,
                    "More options for this kit.",
                    button -> this.field_22787.method_1507(new KitActionsScreen(this, this.preset, stage, stageIndex, this.parent, this.search, this.scrollOffset)));
        }
    }

    /**
     * Moves a kit one place by removing it and reinserting it at index + dir. If either index is
     * out of range, nothing happens, as when the first kit is moved with dir -1. The list is saved
     * but the buttons are not rebuilt here.
     */
    public void moveStage(int index, int dir) {
        int target = index + dir;
        if (index < 0 || target < 0 || index >= this.preset.getStages().size() || target >= this.preset.getStages().size()) return;

        Stage stage = this.preset.getStages().remove(index);
        this.preset.getStages().add(target, stage);
        PresetManager.getInstance().save();
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // When every match fits on one page, wheel events go straight to the default handling.
        if (this.maxScrollOffset <= 0) return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);

        // Moves one row per wheel event whatever the amount; a positive vertical amount lowers the
        // offset. If the clamped value is unchanged, the event falls through to super.
        int next = this.scrollOffset - (int) Math.signum(verticalAmount);
        next = Math.max(0, Math.min(this.maxScrollOffset, next));

        if (next != this.scrollOffset) {
            this.scrollOffset = next;
            this.method_37067();
            this.method_25426();
            return true;
        }

        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(this.field_22793, this.field_22785,  this.field_22789 / 2, 10, 0xFFFFFFFF);

        if (this.empty) {
            context.method_27534(this.field_22793, class_2561.method_43470("No kits yet. Click + Create Kit."), this.field_22789 / 2, this.field_22790 / 2, 0xFFAAAAAA);
        }

        if (this.maxScrollOffset > 0) {
            // Shows the position counting from 1: offset 0 with a maximum of 6 reads "Scroll 1/7".
            context.method_27535(this.field_22793, class_2561.method_43470("Scroll " + (this.scrollOffset + 1) + "/" + (this.maxScrollOffset + 1)), this.field_22789 - 92, this.field_22790 - 24, 0xFFAAAAAA);
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
