// Stand-in for Fabric Loader's FabricLoader: the loaded mod ids and the config folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /** The ids of the loaded mods; the launcher adds one for each fabric.mod.json it finds. */
    public final Set<String> loadedMods = new HashSet<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The game folder: the working directory, unless the launcher is given --gameDir. */
    public Path gameDir = Path.of("");

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public boolean isModLoaded(String id) {
        return loadedMods.contains(id);
    }
}
