// Stand-in for Minecraft's ValueOutput, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;

/** Stand-in for Minecraft's ValueOutput: entity save data written into a plain JSON map; for this mod's use only. */
public final class ValueOutput {
    private final JsonObject data = new JsonObject();

    public void putDouble(String key, double value) {
        data.addProperty(key, value);
    }

    public void putFloat(String key, float value) {
        data.addProperty(key, value);
    }

    public void putInt(String key, int value) {
        data.addProperty(key, value);
    }

    public void putBoolean(String key, boolean value) {
        data.addProperty(key, value);
    }

    public void putString(String key, String value) {
        data.addProperty(key, value);
    }

    /** The saved map, for loading it back through ValueInput. */
    public JsonObject data() {
        return data;
    }
}
