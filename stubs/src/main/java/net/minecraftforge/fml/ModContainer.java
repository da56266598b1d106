// Stand-in for Forge's ModContainer, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.fml;

import java.nio.file.Path;

import net.minecraftforge.fml.config.ModConfig;

/** Stand-in for Forge's ModContainer: the loaded mod's game directory; for this mod's use only. */
public class ModContainer {
    private final Path gameDirectory;

    public ModContainer(Path gameDirectory) {
        this.gameDirectory = gameDirectory;
    }

    /** Loads the config file from the game directory's config folder at once. */
    public void addConfig(ModConfig config) {
        // Forge only registers the config here and loads the file later.
        config.getSpec().load(gameDirectory.resolve("config").resolve(config.getFileName()));
    }
}
