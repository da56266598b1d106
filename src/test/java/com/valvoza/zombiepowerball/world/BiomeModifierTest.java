/*
 * Runs the mod's biome modifiers on a hand-built list of monster spawn entries and reads back the
 * entries they add. Each test lists its base entries as id=weight. It then applies either all
 * modifiers through game.mod.modifyBiome or one decoded from JSON. The mod's entries come back as
 * sorted path-weight-min-max strings, covering relative weights, rounding, switches, duplicates
 * and counts.
 */
package com.valvoza.zombiepowerball.world;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;
import com.valvoza.zombiepowerball.TestGame;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.MobSpawnSettingsBuilder;
import net.minecraftforge.common.world.ModifiableBiomeInfo.BiomeInfo.Builder;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 10: the three biome modifiers add the mod's mobs relative to the vanilla Zombie and Skeleton entries. */
class BiomeModifierTest {
    /**
     * Every modifier runs against this one biome, built from its id alone.
     */
    private static final Biome PLAINS = new Biome(Identifier.parse("plains"));

    @TempDir
    Path gameDir;

    @Test
    void dataFilesAddEachMobRelativeToItsBase() {
        TestGame game = new TestGame(gameDir);
        // With default settings, zombie weight 100 yields 50 for the Powerball Zombie and 5 for
        // the Giga Flame Zombie, and skeleton weight 80 yields 40 for the Bone Rain Skeleton.
        assertEquals(List.of("bone_rain_skeleton 40 1-1", "giga_flame_zombie 5 1-1", "powerball_zombie 50 1-1"),
                added(all(game), "zombie=100", "skeleton=80"));
    }

    @Test
    void weightRoundsWithAFloorOfOne() {
        TestGame game = new TestGame(gameDir, "powerball_zombie.spawnWeightRelativeToZombie = 0.1",
                "giga_flame_zombie.spawnWeightRelativeToZombie = 0.001", "bone_rain_skeleton.spawnWeightRelativeToSkeleton = 0.01");
        // The zombie bases sum to 95: 0.1 of 95 is 9.5, rounded to 10, while 0.001 of 95 and 0.01
        // of 30 fall below one and are raised to 1.
        assertEquals(List.of("bone_rain_skeleton 1 1-1", "giga_flame_zombie 1 1-1", "powerball_zombie 10 1-1"),
                added(all(game), "zombie=90", "zombie=5", "skeleton=30"));
    }

    @Test
    void nothingWithoutBaseWithSwitchOffOrDataDisabled() {
        TestGame game = new TestGame(gameDir.resolve("on"));
        // A zombie horse entry is no zombie base, so only the skeleton-based mob is added; with
        // only a zombie entry, the skeleton-based mob is missing.
        assertEquals(List.of("bone_rain_skeleton 40 1-1"), added(all(game), "skeleton=80", "zombie_horse=100"));
        assertEquals(List.of("giga_flame_zombie 5 1-1", "powerball_zombie 50 1-1"), added(all(game), "zombie=100"));
        for (String type : List.of("zombie_relative_powerball_spawns", "zombie_relative_giga_flame_spawns",
                "skeleton_relative_bone_rain_spawns")) {
            // Decoded alone, each modifier adds nothing with enabled false and one entry with
            // empty JSON, so it is on by default.
            assertEquals(0, added(decoded(type, "{\"enabled\": false}"), "zombie=100", "skeleton=80").size(), type);
            assertEquals(1, added(decoded(type, "{}"), "zombie=100", "skeleton=80").size(), type);
        }

        TestGame off = new TestGame(gameDir.resolve("off"), "powerball_zombie.enableNaturalSpawning = false",
                "bone_rain_skeleton.enableNaturalSpawning = false");
        // Switching natural spawning off for two mobs drops just their entries; the Giga Flame
        // Zombie is still added.
        assertEquals(List.of("giga_flame_zombie 5 1-1"), added(all(off), "zombie=100", "skeleton=80"));
    }

    @Test
    void neverASecondEntry() {
        TestGame game = new TestGame(gameDir);
        // Applying everything twice over a biome that already has a Powerball Zombie of weight 7
        // keeps that 7 and adds each other mob once.
        assertEquals(List.of("bone_rain_skeleton 40 1-1", "giga_flame_zombie 5 1-1", "powerball_zombie 7 1-1"),
                added(all(game).andThen(all(game)), "zombie=100", "skeleton=80", "zombiepowerball:powerball_zombie=7"));
    }

    @Test
    void maxBelowMinIsRaisedToMin() {
        // Each maxSpawnCount keeps its default of 1.
        TestGame game = new TestGame(gameDir, "powerball_zombie.minSpawnCount = 3", "bone_rain_skeleton.minSpawnCount = 4",
                "giga_flame_zombie.minSpawnCount = 5");
        // A min above the default max lifts the max to match, so the counts come out as 3-3, 4-4
        // and 5-5.
        assertEquals(List.of("bone_rain_skeleton 40 4-4", "giga_flame_zombie 5 5-5", "powerball_zombie 50 3-3"),
                added(all(game), "zombie=100", "skeleton=80"));
    }

    /** The modifiers of the mod's data, as the host applies them. */
    private static Consumer<Builder> all(TestGame game) {
        return builder -> game.mod.modifyBiome(PLAINS, builder);
    }

    /** One modifier decoded by its registered serializer, in its last phase. */
    private static Consumer<Builder> decoded(String type, String json) {
        BiomeModifier modifier = ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getValue(Identifier.parse("zombiepowerball:" + type))
                .decode(JsonParser.parseString(json).getAsJsonObject());
        return builder -> modifier.modify(Holder.direct(PLAINS), BiomeModifier.Phase.AFTER_EVERYTHING, builder);
    }

    /** The mod's monster entries ("path weight min-max", sorted) after the modifiers ran on a biome of "id=weight" entries. */
    private static List<String> added(Consumer<Builder> modifiers, String... entries) {
        MobSpawnSettingsBuilder spawns = new MobSpawnSettingsBuilder();
        for (String line : entries) {
            String[] entry = line.split("=");
            // Every base entry gets a count of 1-1 and is later dropped from the result by the
            // namespace filter.
            spawns.addSpawn(MobCategory.MONSTER, Integer.parseInt(entry[1]),
                    new SpawnerData(ForgeRegistries.ENTITY_TYPES.getValue(Identifier.parse(entry[0])), 1, 1));
        }
        modifiers.accept(new Builder(spawns));
        // Only zombiepowerball entries are kept, stripped of the namespace and sorted, so the
        // order in which modifiers add them does not matter.
        return spawns.getSpawner(MobCategory.MONSTER).build().unwrap().stream()
                .map(spawn -> spawn.value().type() + " " + spawn.weight() + " " + spawn.value().minCount() + "-" + spawn.value().maxCount())
                .filter(line -> line.startsWith("zombiepowerball:")).map(line -> line.replace("zombiepowerball:", "")).sorted().toList();
    }
}
