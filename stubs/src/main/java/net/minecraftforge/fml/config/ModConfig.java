// Stand-in for Forge's ModConfig, for this mod's use only (stubs/, not part of the mod).
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModContainer;

/** Stand-in for Forge's ModConfig: a spec and the file it lives in; for this mod's use only. */
public class ModConfig {
    private final ForgeConfigSpec spec;
    private final String fileName;

    /**
     * The type and container are ignored here; Forge's ModConfig keeps both.
     */
    public ModConfig(Type type, ForgeConfigSpec spec, ModContainer container, String fileName) {
        this.spec = spec;
        this.fileName = fileName;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    public String getFileName() {
        return fileName;
    }

    public enum Type {
        COMMON
    }
}
