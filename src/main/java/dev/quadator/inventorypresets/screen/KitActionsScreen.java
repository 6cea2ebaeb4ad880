/*
 * Offers actions for one kit (a Stage) inside a folder (a Preset): load it into the inventory,
 * preview its items, overwrite it from the current inventory, rename, reorder, delete, or go back.
 * Rename, update and delete call PresetManager.save() before back(). back() reopens
 * StageListScreen for the same folder with the stored search text and scroll offset. folderParent
 * is handed through so that list keeps its own parent, and index is the kit's position inside
 * preset, used for moving and removing.
 */
package dev.quadator.inventorypresets.screen;

import dev.quadator.inventorypresets.Data.Preset;
import dev.quadator.inventorypresets.Data.PresetManager;
import dev.quadator.inventorypresets.Data.Stage;
import dev.quadator.inventorypresets.util.InventoryApplier;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

/**
 * Small per-kit action screen.
 */
public class KitActionsScreen extends class_437 {
    private static final int BUTTON_HEIGHT = 20;

    private final class_437 parentScreen;
    private final Preset preset;
    private final Stage stage;
    private final int index;
    private final class_437 folderParent;
    private final String search;
    private final int scrollOffset;

    public KitActionsScreen(class_437 parentScreen, Preset preset, Stage stage, int index, class_437 folderParent, String search, int scrollOffset) {
        super(class_2561.method_43470("Kit Options"));
        this.parentScreen = parentScreen;
        this.preset = preset;
        this.stage = stage;
        this.index = index;
        this.folderParent = folderParent;
        this.search = search;
        this.scrollOffset = scrollOffset;
    }

    @Override
    protected void method_25426() {
        int cx = field_22789 / 2;
        // Six rows start 75 px above center in 26 px steps, with Back placed 32 px below the
        // Delete row.
        int y = field_22790 / 2 - 75;

        addButton("Load Kit", cx - 80, y, 160, BUTTON_HEIGHT,
                "Load this kit into your inventory.", btn -> {
                    // Loading ends with method_25419 rather than back(), so no list screen is
                    // reopened afterwards.
                    InventoryApplier.apply(stage);
                    method_25419();
                });

        // Preview gets this screen as parent, so its Back button returns to these options.
        addButton("Preview", cx - 80, y + 26, 160, BUTTON_HEIGHT,
                "Preview the items saved inside this kit.", btn ->
                        field_22787.method_1507(new KitPreviewScreen(this, stage))
        );

        addButton("Update From Inventory", cx - 80, y + 52, 160, BUTTON_HEIGHT,
                "Overwrite this kit using your current inventory.", btn -> {
                    // After InventoryApplier.capture(stage) the whole manager is saved before
                    // returning to the folder.
                    InventoryApplier.capture(stage);
                    PresetManager.getInstance().save();
                    back();
                });

        addButton("Rename", cx - 80, y + 78, 160, BUTTON_HEIGHT,
                "Rename this kit.", btn ->
                        field_22787.method_1507(new NameInputScreen("Rename this kit", stage.getName(), name -> {
                            stage.setName(name);
                            PresetManager.getInstance().save();
                            back();
                        }))
        );

        addButton("Move Up", cx - 80, y + 104, 76, BUTTON_HEIGHT,
                "Move this kit up one spot.", btn -> {
                    // A StageListScreen is built here only to reach moveStage for this folder; it
                    // is never shown, and back() then opens a new one.
                    new StageListScreen(preset, folderParent).moveStage(index, -1);
                    back();
                });
        addButton("Move Down", cx + 4, y + 104, 76, BUTTON_HEIGHT,
                "Move this kit down one spot.", btn -> {
                    new StageListScreen(preset, folderParent).moveStage(index, 1);
                    back();
                });

        // ConfirmScreen gets this screen as parent so Cancel returns here; confirming removes the
        // kit at index from preset, saves, and returns to the folder.
        addButton("Delete", cx - 80, y + 130, 160, BUTTON_HEIGHT,
                "Delete this kit.", btn ->
                        field_22787.method_1507(new ConfirmScreen(this, "Delete kit '" + stage.getName() + "'?", () -> {
                            preset.removeStage(index);
                            PresetManager.getInstance().save();
                            back();
                        }))
        );

        addButton("Back", cx - 50, y + 162, 100, BUTTON_HEIGHT,
                "Return to this kit folder.", btn -> back());
    }

    private void back() {
        field_22787.method_1507(new StageListScreen(preset, folderParent, search, scrollOffset));
    }

    /**
     * Creates a button with label, bounds and hover tooltip, then registers it as a child of this
     * screen.
     */
    private void addButton(String label, int x, int y, int w, int h, String tooltip, class_4185.class_4241 action) {
        method_37063(class_4185.method_46430(class_2561.method_43470(label), action)
                .method_46434(x, y, w, h)
                .method_46436(class_7919.method_47407(class_2561.method_43470(tooltip)))
                .method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_27534(field_22793, class_2561.method_43470("Options for " + stage.getName()), field_22789 / 2, field_22790 / 2 - 105, 0xFFFFFFFF);
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
