/*
 * Offers per-folder actions for one preset: toggle favorite, rename through NameInputScreen, move
 * by one position, delete after a ConfirmScreen, or go back. Every completed action ends with
 * back(), which opens a new PresetListScreen built from the search text and scroll offset passed
 * in. That way the list is rebuilt with the change and keeps the user's place. index is the
 * preset's position in PresetManager's full list, not its row in the filtered, sorted view.
 */
package dev.quadator.inventorypresets.screen;

import dev.quadator.inventorypresets.Data.Preset;
import dev.quadator.inventorypresets.Data.PresetManager;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

/**
 * Small folder-specific action screen. Opened from the kit-folder list.
 */
public class FolderActionsScreen extends class_437 {
    private static final int BUTTON_HEIGHT = 20;

    private final class_437 parent;
    private final Preset preset;
    private final int index;
    private final String search;
    private final int scrollOffset;

    public FolderActionsScreen(class_437 parent, Preset preset, int index, String search, int scrollOffset) {
        super(class_2561.method_43470("Folder Options"));
        this.parent = parent;
        this.preset = preset;
        this.index = index;
        this.search = search;
        this.scrollOffset = scrollOffset;
    }

    @Override
    protected void method_25426() {
        int cx = field_22789 / 2;
        // Buttons stack from 62 px above center in 26 px steps (20 high plus a 6 px gap); Back
        // sits 32 px below Delete.
        int y = field_22790 / 2 - 62;

        addButton(preset.isFavorite() ? "Unfavorite" : "Favorite", cx - 80, y, 160, BUTTON_HEIGHT,
                "Pin or unpin this folder near the top.", btn -> {
                    preset.setFavorite(!preset.isFavorite());
                    PresetManager.getInstance().save();
                    back();
                });

        // The current name is passed as the placeholder, and because it is not one of
        // NameInputScreen's generic hints it is prefilled into the field for editing.
        addButton("Rename", cx - 80, y + 26, 160, BUTTON_HEIGHT,
                "Rename this kit folder.", btn ->
                        field_22787.method_1507(new NameInputScreen("Rename this kit folder", preset.getName(), name -> {
                            preset.setName(name);
                            PresetManager.getInstance().save();
                            back();
                        }))
        );

        addButton("Move Up", cx - 80, y + 52, 76, BUTTON_HEIGHT,
                "Move this folder up one spot.", btn -> {
                    PresetManager.getInstance().movePreset(index, -1);
                    back();
                });
        addButton("Move Down", cx + 4, y + 52, 76, BUTTON_HEIGHT,
                "Move this folder down one spot.", btn -> {
                    PresetManager.getInstance().movePreset(index, 1);
                    back();
                });

        // ConfirmScreen gets this screen as its parent, so Cancel returns here, while confirming
        // removes the preset at index and goes back to the list.
        addButton("Delete", cx - 80, y + 78, 160, BUTTON_HEIGHT,
                "Delete this folder and all kits inside it.", btn ->
                        field_22787.method_1507(new ConfirmScreen(this, "Delete folder '" + preset.getName() + "'?", () -> {
                            PresetManager.getInstance().removePreset(index);
                            back();
                        }))
        );

        addButton("Back", cx - 50, y + 110, 100, BUTTON_HEIGHT,
                "Return to your kit folders.", btn -> back());
    }

    /**
     * A fresh list screen is built rather than reopening parent, so its rows are recomputed from
     * the changed data.
     */
    private void back() {
        field_22787.method_1507(new PresetListScreen(search, scrollOffset));
    }

    /**
     * Creates a button with the given label, bounds and hover tooltip and registers it as a child
     * of this screen.
     */
    private void addButton(String label, int x, int y, int w, int h, String tooltip, class_4185.class_4241 action) {
        method_37063(class_4185.method_46430(class_2561.method_43470(label), action)
                .method_46434(x, y, w, h)
                .method_46436(class_7919.method_47407(class_2561.method_43470(tooltip)))
                .method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_27534(field_22793, class_2561.method_43470("Options for " + preset.getName()), field_22789 / 2, field_22790 / 2 - 92, 0xFFFFFFFF);
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
