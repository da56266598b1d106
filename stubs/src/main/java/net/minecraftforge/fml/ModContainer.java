package net.minecraftforge.fml;

import java.nio.file.Path;

import net.minecraftforge.fml.config.ModConfig;

/** Stand-in for Forge's ModContainer: the loaded mod's id and game directory; for this mod's use only. */
public class ModContainer {
    private final String modId;
    private final Path gameDirectory;

    public ModContainer(String modId, Path gameDirectory) {
        this.modId = modId;
        this.gameDirectory = gameDirectory;
    }

    public String getModId() {
        return modId;
    }

    /** Loads the config file from the game directory's config folder at once. */
    public void addConfig(ModConfig config) {
        config.getSpec().load(gameDirectory.resolve("config").resolve(config.getFileName()));
    }
}
