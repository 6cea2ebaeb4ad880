/*
 * Lists kit folders from PresetManager, filtered by a search box, ordered favorites first then by
 * name, and paged by mouse-wheel scrolling. Changing search or scrollOffset clears all children
 * and reruns init, which rebuilds the search box, the Create/Import/Export/Options row and the
 * visible folder rows. Screens opened from here receive search and scrollOffset so they can come
 * back through a new PresetListScreen at the same place. maxScrollOffset and emptyMessage are
 * computed during the rebuild and read by scrolling and rendering.
 */
package dev.quadator.inventorypresets.screen;

import dev.quadator.inventorypresets.Data.Preset;
import dev.quadator.inventorypresets.Data.PresetManager;
import dev.quadator.inventorypresets.Data.PresetSerializer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;

/**
 * Main Kit Plugins folder-list screen.
 */
public class PresetListScreen extends class_437 {
    private static final int BUTTON_HEIGHT = 20;
    private static final int GAP = 6;

    private class_342 searchBox;
    private String search = "";
    private int scrollOffset = 0;
    private int maxScrollOffset = 0;
    private boolean emptyMessage = false;

    public PresetListScreen() {
        super(class_2561.method_43470("Kit Plugins - Kit Folders"));
    }

    /**
     * A null search becomes empty and a negative offset becomes 0; an offset past the end is
     * clamped later in addFolderButtons, once the row count is known.
     */
    public PresetListScreen(String search, int scrollOffset) {
        this();
        this.search = search == null ? "" : search;
        this.scrollOffset = Math.max(0, scrollOffset);
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;

        int topWidth = 420;
        int topX = cx - topWidth / 2;

        searchBox = new class_342(this.field_22793, topX, 24, topWidth, BUTTON_HEIGHT, class_2561.method_43470("Search folders"));
        searchBox.method_47404(class_2561.method_43470("Search kit folders..."));
        // The text is set before the change listener is attached, so prefilling the restored
        // search does not itself trigger a rebuild.
        searchBox.method_1852(search);
        // Each edit resets scrolling to the top and rebuilds the whole screen, because the set of
        // matching rows changes.
        searchBox.method_1863(text -> {
            this.search = text;
            this.scrollOffset = 0;
            method_37067();
            method_25426();
        });
        method_37063(searchBox);

        int rowY = 50;
        int gap = 14;

        int createW = 155;
        int importW = 65;
        int exportW = 65;
        int optionsW = 85;

        // Row width is 155 + 65 + 65 + 85 plus three 14 px gaps, giving 412, and rowX centers that
        // row.
        int rowW = createW + gap + importW + gap + exportW + gap + optionsW;
        int rowX = cx - rowW / 2;

        // The generic "Kit folder name" hint leaves the field empty; after adding the folder a
        // fresh list screen is opened so the new entry appears.
        addButton("+ Create Kit Folder", rowX, rowY, createW, BUTTON_HEIGHT,
                "Create a clean folder for your saved kits.",
                btn -> field_22787.method_1507(new NameInputScreen("What will you name this kit folder?", "Kit folder name", name -> {
                    PresetManager.getInstance().addPreset(name);
                    field_22787.method_1507(new PresetListScreen(search, scrollOffset));
                })));

        addButton("Import", rowX + createW + gap, rowY, importW, BUTTON_HEIGHT,
                "Import kit folders from your saved export file.", btn -> {
                    PresetManager manager = PresetManager.getInstance();
                    // Import replaces the whole folder list with what PresetSerializer.importAll
                    // returns, then saves and reopens the list.
                    manager.getPresets().clear();
                    manager.getPresets().addAll(PresetSerializer.importAll(manager));
                    manager.save();
                    field_22787.method_1507(new PresetListScreen(search, scrollOffset));
                });

        addButton("Export", rowX + createW + gap + importW + gap, rowY, exportW, BUTTON_HEIGHT,
                "Export all kit folders for backups or sharing.", btn ->
                        PresetSerializer.exportAll(PresetManager.getInstance().getPresets(), PresetManager.getInstance()));

        // This instance is passed as parent, so Back in options returns to it and its init runs
        // again.
        addButton("Options", rowX + createW + gap + importW + gap + exportW + gap, rowY, optionsW, BUTTON_HEIGHT,
                "Open save/load toggles and Kit Plugins settings.", btn ->
                        field_22787.method_1507(new PresetOptionsScreen(this)));

        addFolderButtons();

        addButton("Close", cx - 50, this.field_22790 - 28, 100, BUTTON_HEIGHT,
                "Close Kit Plugins.", btn -> method_25419());
    }

    private class_4185 addButton(String label, int x, int y, int w, int h, String tooltip, class_4185.class_4241 action) {
        class_4185 button = class_4185.method_46430(class_2561.method_43470(label), action)
                .method_46434(x, y, w, h)
                .method_46436(class_7919.method_47407(class_2561.method_43470(tooltip)))
                .method_46431();

        method_37063(button);
        return button;
    }

    private void addFolderButtons() {
        List<Preset> all = PresetManager.getInstance().getPresets();
        // indexes holds positions in the manager's full list, so filtering and sorting never
        // change which preset a row's buttons act on.
        List<Integer> indexes = new ArrayList<>();

        for (int i = 0; i < all.size(); i++) {
            // Matching is a case-insensitive substring test; a blank search keeps every folder.
            if (search.isBlank() || all.get(i).getName().toLowerCase().contains(search.toLowerCase())) {
                indexes.add(i);
            }
        }

        // Favorites first, then alphabetical.
        indexes.sort((a, b) -> {
            Preset pa = all.get(a);
            Preset pb = all.get(b);

            if (pa.isFavorite() != pb.isFavorite()) {
                return pa.isFavorite() ? -1 : 1;
            }

            return pa.getName().compareToIgnoreCase(pb.getName());
        });

        int listTop = 86;
        int listBottom = this.field_22790 - 38;
        int rowHeight = BUTTON_HEIGHT + GAP;
        // At least one row is always allowed. For example, with height 250: listTop 86, listBottom
        // 212, rowHeight 26, so visibleRows is 126 / 26 = 4.
        int visibleRows = Math.max(1, (listBottom - listTop) / rowHeight);

        // Offsets run from 0 to matches minus visible rows. With 10 matches and 4 visible rows
        // maxScrollOffset is 6, and a restored offset above that is pulled down to 6.
        maxScrollOffset = Math.max(0, indexes.size() - visibleRows);
        scrollOffset = Math.min(scrollOffset, maxScrollOffset);
        emptyMessage = indexes.isEmpty();

        int itemWidth = 322;
        int buttonWidth = 270;
        int optionsWidth = 38;

        int rowsToShow = Math.min(visibleRows, indexes.size() - scrollOffset);
        // Shown rows are centered in the list area but never start above listTop; for 4 rows in
        // the example above, (86 + 212) / 2 - 52 = 97.
        int startY = Math.max(listTop, ((listTop + listBottom) / 2) - (rowsToShow * rowHeight) / 2);
        int x = (this.field_22789 - itemWidth) / 2;

        for (int pos = 0; pos < rowsToShow; pos++) {
            // index is the full-list position that FolderActionsScreen needs for moving and
            // deleting.
            int index = indexes.get(scrollOffset + pos);
            Preset preset = all.get(index);
            int y = startY + pos * rowHeight;

            // Label example: a favorite named "PvP" holding 3 kits shows "★ PvP  (3)".
            String label = (preset.isFavorite() ? "★ " : "") + preset.getName() + "  (" + preset.getStageCount() + ")";

            addButton(label, x, y, buttonWidth, BUTTON_HEIGHT,
                    "Open this kit folder.", btn ->
                            field_22787.method_1507(new StageListScreen(preset, this)));

            addButton("⋯", x + buttonWidth + 8, y, optionsWidth, BUTTON_HEIGHT,
                    "More options for this folder.", btn ->
                            field_22787.method_1507(new FolderActionsScreen(this, preset, index, search, scrollOffset)));
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (maxScrollOffset <= 0) return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);

        // A positive amount (wheel up) moves toward offset 0 and a negative one moves further
        // down. One event changes the offset by one row whatever its size, and the result is
        // clamped to 0..maxScrollOffset.
        int next = scrollOffset - (int) Math.signum(verticalAmount);
        next = Math.max(0, Math.min(maxScrollOffset, next));

        // Only a real change rebuilds the screen and consumes the event; at either end the event
        // falls through to the base handler.
        if (next != scrollOffset) {
            scrollOffset = next;
            method_37067();
            method_25426();
            return true;
        }

        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_27534(field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFFFF);

        if (emptyMessage) {
            ctx.method_27534(
                    field_22793,
                    class_2561.method_43470("No kit folders yet. Click + Create Kit Folder."),
                    this.field_22789 / 2,
                    this.field_22790 / 2,
                    0xFFAAAAAA
            );
        }

        // The indicator is 1-based, so offsets 0..6 show as "Scroll 1/7" through "Scroll 7/7".
        if (maxScrollOffset > 0) {
            ctx.method_27535(
                    field_22793,
                    class_2561.method_43470("Scroll " + (scrollOffset + 1) + "/" + (maxScrollOffset + 1)),
                    this.field_22789 - 92,
                    this.field_22790 - 24,
                    0xFFAAAAAA
            );
        }

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
