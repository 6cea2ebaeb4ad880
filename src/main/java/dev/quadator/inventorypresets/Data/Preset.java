package dev.quadator.inventorypresets.Data;

import java.util.ArrayList;
import java.util.List;

/**
 * A kit folder: a named list of stages (kits), which can be marked as a favourite.
 */
public class Preset {

    private String name;
    private boolean favorite;
    private final List<Stage> stages;

    public Preset(String name) {
        this.name = name;
        this.stages = new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Returns the live list, so changes made through it change this folder.
     */
    public List<Stage> getStages() {
        return stages;
    }

    public Stage getStage(int index) {
        return stages.get(index);
    }

    public int getStageCount() {
        return stages.size();
    }

    public void addStage(Stage stage) {
        stages.add(stage);
    }

    public void removeStage(int index) {
        stages.remove(index);
    }
}
