package dev.quadator.inventorypresets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.quadator.inventorypresets.Data.PresetManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.Main;

/**
 * Plays through the launcher's own commands, as a player does, and keeps what it prints. The mod is
 * loaded once a JVM, and surefire starts one JVM a test class.
 */
final class Game {
    static final Path CONFIG = Path.of("config", "inventorypresets");
    static final String STARTUP = capture(Main::loadMods);

    interface Action {
        void run() throws Exception;
    }

    static String capture(Action action) {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream printed = new PrintStream(buffer, true, StandardCharsets.UTF_8);
        System.setOut(printed);
        System.setErr(printed);
        try {
            action.run();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    /** Runs the commands one by one and returns all that was printed. */
    static String play(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) {
            out.append(capture(() -> Main.run(command)));
        }
        return out.toString();
    }

    /** Clicks the create button, types the name and confirms with Enter. */
    static String create(String button, String... names) {
        StringBuilder out = new StringBuilder();
        for (String name : names) {
            out.append(play("click " + button, "type " + name, "key enter"));
        }
        return out.toString();
    }

    /** The labels of the list rows (each has a "⋯" button after it) on the last screen printed. */
    static String rows(String out) {
        String[] lines = out.substring(out.lastIndexOf("\n== ")).split("\n");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i + 1 < lines.length; i++) {
            if (lines[i + 1].endsWith("button: ⋯")) rows.add(lines[i].replaceFirst("\\[\\d+] button: ", ""));
        }
        return String.join(", ", rows);
    }

    static JsonObject saved(String file) throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG.resolve(file))).getAsJsonObject();
    }

    /** No config files and a new PresetManager, as at the first start of the game. */
    static void reset() throws Exception {
        if (Files.exists(CONFIG)) {
            try (Stream<Path> files = Files.walk(CONFIG)) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
        newRun();
    }

    /** A new PresetManager, as in a new run of the launcher; the config files stay. */
    static void newRun() throws Exception {
        Field instance = PresetManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
