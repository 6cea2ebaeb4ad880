// Stand-in for the game's main: plays the host's part. It loads the mods as the loader would, then
// reads one command a line from standard input, runs a client tick and prints the current screen.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;

import org.lwjgl.glfw.GLFW;

public class Main {
    private static final class_310 CLIENT = class_310.method_1551();

    public static void main(String[] args) throws Exception {
        loadMods();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                run(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Creates each class under entrypoints/client of each fabric.mod.json and initialises it. */
    public static void loadMods() throws Exception {
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has("client")) continue;
                // Only client entrypoints given as plain class names are run here, whereas the
                // Fabric loader also accepts entrypoint objects with an adapter and runs main
                // entrypoints before client ones.
                for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
                    Object mod = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                    ((ClientModInitializer) mod).onInitializeClient();
                }
            }
        }
    }

    /** Runs one command, then a client tick, then prints the current screen. */
    public static void run(String line) {
        System.out.println("> " + line);
        command(line.split(" ", 2));
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(CLIENT));
        List<Runnable> tasks = new ArrayList<>(CLIENT.tasks);
        CLIENT.tasks.clear();
        tasks.forEach(Runnable::run);
        class_437 screen = CLIENT.screen;
        if (screen == null) {
            System.out.println("(no screen)");
        } else {
            System.out.println("== " + screen.field_22785.getString() + " ==");
            screen.method_25394(new class_332(), 0, 0, 0);
        }
    }

    private static void command(String[] words) {
        String typed = words.length > 1 ? words[1] : "";
        String arg = typed.trim();
        class_437 screen = CLIENT.screen;
        class_746 player = CLIENT.field_1724;
        switch (words[0]) {
            case "join" -> {
                CLIENT.handler = new class_634();
                CLIENT.server = arg.equals("server") ? null : new class_1132();
                CLIENT.field_1724 = new class_746();
                CLIENT.method_1507(null);
                ClientPlayConnectionEvents.JOIN.listeners().forEach(l -> l.onPlayReady(CLIENT.handler, new PacketSender() {}, CLIENT));
            }
            case "gamemode" -> player.creative = arg.equals("creative");
            case "give" -> {
                String[] parts = arg.split(" ");
                String id = parts[1].contains(":") ? parts[1] : "minecraft:" + parts[1];
                player.method_31548().method_5447(Integer.parseInt(parts[0]), new class_1799(id, parts.length > 2 ? Integer.parseInt(parts[2]) : 1));
            }
            case "clear" -> {
                for (int i = 0; i < 41; i++) player.method_31548().method_5447(i, class_1799.field_8037);
            }
            case "inventory" -> {
                for (int i = 0; i < 41; i++) {
                    class_1799 stack = player.method_31548().method_5438(i);
                    if (!stack.method_7960()) System.out.println("slot " + i + ": " + stack);
                }
            }
            case "key" -> {
                int key = switch (arg) {
                    case "enter" -> GLFW.GLFW_KEY_ENTER;
                    case "escape" -> GLFW.GLFW_KEY_ESCAPE;
                    case "backspace" -> GLFW.GLFW_KEY_BACKSPACE;
                    default -> GLFW.GLFW_KEY_A + Character.toLowerCase(arg.charAt(0)) - 'a';
                };
                if (screen != null) {
                    screen.method_25404(new class_11908(key, 0, 0));
                } else {
                    CLIENT.keys.stream().filter(binding -> binding.keyCode == key).forEach(class_304::press);
                }
            }
            case "click" -> {
                class_339 widget = arg.matches("\\d+") ? screen.children.get(Integer.parseInt(arg) - 1)
                        : screen.children.stream().filter(w -> w instanceof class_4185 b && b.describe().equals("button: " + arg)).findFirst().orElseThrow();
                if (widget instanceof class_342 field) {
                    screen.children.forEach(w -> { if (w instanceof class_342 other) other.method_25365(false); });
                    field.method_25365(true);
                    screen.focused = field;
                } else {
                    ((class_4185) widget).press();
                }
            }
            case "type" -> ((class_342) screen.focused).write(typed);
            case "scroll" -> screen.method_25401(0, 0, 0, Double.parseDouble(arg));
            default -> System.out.println("unknown command: " + words[0]);
        }
    }
}
