// Stand-in for Minecraft 1.20.1's client main class, doing the host's part and no more. As Fabric
// Loader would, it loads each mod whose fabric.mod.json is on the class path: its id, its English
// texts and its client entrypoints. Then it puts a player on a small farm, reads one command a
// line from standard input, and prints after each what the mods asked of the game.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class Main {
    public static void main(String[] args) throws Exception {
        // Only this exact two-word form is read; the game's own main class parses many options in
        // any order.
        if (args.length == 2 && args[0].equals("--gameDir")) {
            FabricLoader.getInstance().gameDir = Path.of(args[1]);
        }
        loadMods();
        Minecraft mc = Minecraft.m_91087_();
        mc.level = new ClientLevel();
        mc.gameMode = new MultiPlayerGameMode();
        mc.f_91074_ = new LocalPlayer(new BlockPos(0, 64, 0));
        System.out.println("The player stands at (0, 64, 0). Farmland lies under each of these:");
        plant(mc, Blocks.WHEAT, BlockStateProperties.AGE_7, 7, 1, 0);
        plant(mc, Blocks.CARROTS, BlockStateProperties.AGE_7, 7, 0, 2);
        plant(mc, Blocks.POTATOES, BlockStateProperties.AGE_7, 7, -3, 0);
        plant(mc, Blocks.WHEAT, BlockStateProperties.AGE_7, 2, -1, -1);
        plant(mc, Blocks.CARROTS, BlockStateProperties.AGE_7, 4, 2, -2);
        plant(mc, Blocks.BEETROOTS, BlockStateProperties.AGE_3, 3, 6, 0);
        plant(mc, Blocks.WHEAT, BlockStateProperties.AGE_7, 1, 0, 6);
        plant(mc, Blocks.OAK_SAPLING, null, 0, -2, 2);
        Item[] hotbar = {Items.WHEAT_SEEDS, Items.CARROT, Items.BONE_MEAL};
        for (int i = 0; i < hotbar.length; i++) mc.f_91074_.getInventory().setItem(i, new ItemStack(hotbar[i]));
        mc.f_91074_.getInventory().selected = 8;
        System.out.println("Hotbar: 0 wheat_seeds, 1 carrot, 2 bone_meal; slot 8 (empty) is selected.");
        System.out.println("Commands: C 10, X+A, V (hold keys for some ticks); with a screen open:"
            + " click N, type N TEXT, key K (a letter, a digit or ESC), scroll D.");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                run(mc, line.trim().split(" ", 3));
            } catch (RuntimeException e) {
                System.out.println("Cannot do '" + line.trim() + "': " + e);
            }
            report(mc);
        }
    }

    private static void loadMods() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        // Only fabric.mod.json files on the class path are found; Fabric Loader also scans the
        // game's mods folder.
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        for (JsonObject mod : mods) {
            String id = mod.get("id").getAsString();
            FabricLoader.getInstance().loadedMods.add(id);
            // Only en_us under the mod's own id is read; the game loads the chosen language from
            // every namespace in its resources.
            InputStream lang = loader.getResourceAsStream("assets/" + id + "/lang/en_us.json");
            if (lang == null) continue;
            try (Reader reader = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    Component.LANG.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("client")) continue;
            for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
                // Only a plain class name works here; Fabric Loader also accepts a Class::member
                // form and an object naming an adapter.
                Object instance = Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
                ((ClientModInitializer) instance).onInitializeClient();
            }
        }
    }

    private static void plant(Minecraft mc, Block block, IntegerProperty age, int value, int x, int z) {
        BlockState state = age == null ? block.defaultBlockState() : block.defaultBlockState().setValue(age, value);
        mc.level.setBlockAndUpdate(new BlockPos(x, 64, z), state);
        mc.level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.FARMLAND.defaultBlockState());
        System.out.println("  " + state + " at " + new BlockPos(x, 64, z));
    }

    private static void run(Minecraft mc, String[] words) {
        Screen screen = mc.screen;
        if (words[0].matches("[A-Za-z0-9](\\+[A-Za-z0-9])*")) {
            holdKeys(mc, words[0].toUpperCase(), words.length > 1 ? Integer.parseInt(words[1]) : 1);
        } else if (!List.of("click", "type", "key", "scroll").contains(words[0])) {
            System.out.println("Unknown command: " + words[0]);
        } else if (screen == null) {
            System.out.println("No screen is open.");
        } else if (words[0].equals("click")) {
            ((Button) screen.widgets.get(Integer.parseInt(words[1]))).onPress();
        } else if (words[0].equals("type")) {
            ((EditBox) screen.widgets.get(Integer.parseInt(words[1]))).m_94144_(words.length > 2 ? words[2] : "");
        } else if (words[0].equals("key")) {
            int code = words[1].equalsIgnoreCase("ESC") ? 256 : Character.toUpperCase(words[1].charAt(0));
            screen.m_7933_(code, 0, 0);
        } else {
            screen.m_6050_(0, 0, Double.parseDouble(words[1]));
        }
    }

    // Letter and digit keys have GLFW codes equal to their ASCII capitals.
    private static void holdKeys(Minecraft mc, String keys, int ticks) {
        List<InputConstants.Key> held = new ArrayList<>();
        for (String letter : keys.split("\\+")) {
            InputConstants.Key key = InputConstants.Type.KEYSYM.m_84895_(letter.charAt(0));
            InputConstants.HELD.add(key.value());
            KeyMapping.click(key);
            KeyMapping.set(key, true);
            held.add(key);
        }
        for (int i = 0; i < ticks; i++) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
        }
        for (InputConstants.Key key : held) {
            InputConstants.HELD.remove(key.value());
            KeyMapping.set(key, false);
        }
    }

    private static void report(Minecraft mc) {
        LocalPlayer player = mc.f_91074_;
        mc.gameMode.asked.forEach(a -> System.out.println("  " + a));
        Map<String, Integer> particles = new LinkedHashMap<>();
        mc.level.particles.forEach(p -> particles.merge(p.toString(), 1, Integer::sum));
        particles.forEach((p, n) -> System.out.println("  particle at " + p + " x" + n));
        player.actionBar.forEach(m -> System.out.println("  action bar: " + m.getString()));
        player.chat.forEach(m -> System.out.println("  chat: " + m.getString()));
        mc.gameMode.asked.clear();
        mc.level.particles.clear();
        player.actionBar.clear();
        player.chat.clear();
        if (mc.screen == null) return;

        // Text drawn within 8 pixels of a row's first text belongs to that row, left to right.
        GuiGraphics graphics = new GuiGraphics();
        mc.screen.m_88315_(graphics, -1, -1, 0);
        List<GuiGraphics.Text> texts = new ArrayList<>(graphics.drawn);
        texts.sort(Comparator.comparingInt(GuiGraphics.Text::y));
        List<List<GuiGraphics.Text>> rows = new ArrayList<>();
        int rowY = 0;
        for (GuiGraphics.Text text : texts) {
            if (rows.isEmpty() || text.y() - rowY > 8) {
                rows.add(new ArrayList<>());
                rowY = text.y();
            }
            rows.get(rows.size() - 1).add(text);
        }
        for (List<GuiGraphics.Text> row : rows) {
            row.sort(Comparator.comparingInt(GuiGraphics.Text::x));
            System.out.println("  | " + row.stream().map(GuiGraphics.Text::text).collect(Collectors.joining("   ")));
        }
    }
}
