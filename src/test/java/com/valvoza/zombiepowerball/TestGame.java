package com.valvoza.zombiepowerball;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import standin.LoadedMod;
import standin.ModLoader;
import standin.World;

/**
 * The mod as the host loads it: a config file in the game directory holding the given settings
 * ("section.key = value"; the rest take their defaults), mods.toml, the client side, and a
 * stand-in world whose printed events are kept.
 */
public final class TestGame {
    public final LoadedMod mod;
    public final World world;
    public final ServerLevel level;
    public final List<String> events = new ArrayList<>();

    /**
     * Each setting needs a '.'; the text before the first dot names the section and the rest is
     * written as a key line.
     */
    public TestGame(Path gameDir, String... settings) {
        // A linked map keeps sections in the order first seen, so the same settings always give
        // the same file.
        Map<String, StringBuilder> sections = new LinkedHashMap<>();
        for (String setting : settings) {
            int dot = setting.indexOf('.');
            // For example, "a.x = 1" and "a.y = 2" become "[a]\nx = 1\ny = 2\n".
            sections.computeIfAbsent(setting.substring(0, dot), name -> new StringBuilder("[" + name + "]\n"))
                    .append(setting.substring(dot + 1)).append('\n');
        }
        // With no settings the file is empty and every value takes its default.
        String toml = String.join("", sections.values());
        try {
            Files.createDirectories(gameDir.resolve("config"));
            // Written before the load so the mod reads these values and fills in the rest.
            Files.writeString(gameDir.resolve("config/zombiepowerball-common.toml"), toml);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        mod = ModLoader.load(gameDir, true);
        // Every printed event line is appended to events in the order it was printed.
        world = new World(1L, events::add);
        level = world.level(Level.OVERWORLD);
    }

    public <T extends Entity> T summon(EntityType<T> type, double x, double y, double z) {
        return world.summon(level, type, x, y, z);
    }

    public Player player(double x, double y, double z) {
        return summon(EntityTypes.PLAYER, x, y, z);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
        }
    }

    /** The printed event lines that contain the text. */
    public List<String> events(String text) {
        // A plain substring match; callers add spaces or an entity prefix, as in " hurt ", to keep
        // it from matching unrelated lines.
        return events.stream().filter(line -> line.contains(text)).toList();
    }
}
