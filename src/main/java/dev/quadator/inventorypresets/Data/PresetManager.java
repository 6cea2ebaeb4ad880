/*
 * Holds one shared list of presets and six boolean settings, and saves them through
 * PresetSerializer. Each change to the list and each single-setting setter calls save(), which
 * writes the whole state again, so the file matches memory after every change. load() replaces the
 * list with what the serializer reads, and the serializer feeds settings back through setSettings.
 * setSettings does not call save(), because the serializer calls it mid-load while presets still
 * holds the previous list, and a save there would write that old list to the file.
 */
package dev.quadator.inventorypresets.Data;

import java.util.ArrayList;
import java.util.List;

public class PresetManager {

    /**
     * Created on the first getInstance call and reused by every later caller.
     */
    private static PresetManager instance;

    private List<Preset> presets;

    // Settings
    private boolean applyHotbar;
    private boolean applyMainInventory;
    private boolean applyArmor;
    private boolean applyOffhand;
    private boolean serverSafeMode;
    private boolean useWorldProfiles;

    private PresetManager() {
        this.presets = new ArrayList<>();
        // These defaults match the fallbacks the serializer uses for missing keys: the four apply
        // flags on and the two modes off.
        this.applyHotbar = true;
        this.applyMainInventory = true;
        this.applyArmor = true;
        this.applyOffhand = true;
        this.serverSafeMode = false;
        this.useWorldProfiles = false;
    }

    public static PresetManager getInstance() {
        if (instance == null) {
            instance = new PresetManager();
        }
        return instance;
    }

    public void load() {
        // Replaces the list object outright, so any reference obtained earlier from getPresets
        // keeps pointing at the old list.
        presets = PresetSerializer.load(this);
    }

    public void save() {
        PresetSerializer.save(presets, this);
    }

    // === Preset operations ===

    public List<Preset> getPresets() {
        // Returns the live list, not a copy, and edits made through it are not saved until another
        // call here triggers save().
        return presets;
    }

    public Preset addPreset(String name) {
        Preset preset = new Preset(name);
        presets.add(preset);
        save();
        return preset;
    }

    public void removePreset(int index) {
        // An out-of-range index is ignored and nothing is saved.
        if (index >= 0 && index < presets.size()) {
            presets.remove(index);
            save();
        }
    }

    /**
     * direction is added to the index, so -1 moves up and 1 moves down. For example, fromIndex 2
     * with direction -1 removes index 2 and reinserts it at 1. A move whose source or target would
     * fall outside the list does nothing.
     */
    public void movePreset(int fromIndex, int direction) {
        int toIndex = fromIndex + direction;
        if (fromIndex < 0 || toIndex < 0 || fromIndex >= presets.size() || toIndex >= presets.size()) {
            return;
        }
        Preset preset = presets.remove(fromIndex);
        presets.add(toIndex, preset);
        save();
    }

    public int getPresetCount() {
        return presets.size();
    }

    // === Settings ===

    public boolean isApplyHotbar() {
        return applyHotbar;
    }

    public boolean isApplyMainInventory() {
        return applyMainInventory;
    }

    public boolean isApplyArmor() {
        return applyArmor;
    }

    public boolean isApplyOffhand() {
        return applyOffhand;
    }

    public boolean isServerSafeMode() {
        return serverSafeMode;
    }

    public boolean isUseWorldProfiles() {
        return useWorldProfiles;
    }

    public void setApplyHotbar(boolean applyHotbar) {
        this.applyHotbar = applyHotbar;
        save();
    }

    public void setApplyMainInventory(boolean applyMainInventory) {
        this.applyMainInventory = applyMainInventory;
        save();
    }

    public void setApplyArmor(boolean applyArmor) {
        this.applyArmor = applyArmor;
        save();
    }

    public void setApplyOffhand(boolean applyOffhand) {
        this.applyOffhand = applyOffhand;
        save();
    }

    public void setServerSafeMode(boolean serverSafeMode) {
        this.serverSafeMode = serverSafeMode;
        save();
    }

    public void setUseWorldProfiles(boolean useWorldProfiles) {
        this.useWorldProfiles = useWorldProfiles;
        save();
    }

    /**
     * Sets all six flags without saving, for use by the serializer while loading.
     */
    public void setSettings(boolean applyHotbar, boolean applyMainInventory, boolean applyArmor, boolean applyOffhand, boolean serverSafeMode, boolean useWorldProfiles) {
        this.applyHotbar = applyHotbar;
        this.applyMainInventory = applyMainInventory;
        this.applyArmor = applyArmor;
        this.applyOffhand = applyOffhand;
        this.serverSafeMode = serverSafeMode;
        this.useWorldProfiles = useWorldProfiles;
    }
}
