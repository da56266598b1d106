// Stand-in host (stubs/): part of the console program that loads the mod, not part of the mod.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.Weighted;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraftforge.common.world.MobSpawnSettingsBuilder;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stand-in host, not part of the mod: the start command. It loads the mod, then runs the world
 * from commands read on standard input, one per line, printing what happens (the README's section
 * "Start"). The game directory is run/ unless the first argument names another.
 */
public final class Console {
    private final LoadedMod mod;
    private final World world;
    private final PrintStream out;
    private ServerLevel level;

    Console(LoadedMod mod, World world, PrintStream out) {
        this.mod = mod;
        this.world = world;
        this.out = out;
        this.level = world.level(Level.OVERWORLD);
    }

    public static void main(String[] args) throws IOException {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run");
        LoadedMod mod = ModLoader.load(gameDir, true);
        System.out.println("loaded " + mod.modId() + " (game directory " + gameDir + ")");
        mod.tabContents().forEach((tab, items) -> {
            if (!items.isEmpty()) {
                System.out.println("creative tab " + tab + ": " + items);
            }
        });
        World world = new World(1L, System.out::println);
        new Console(mod, world, System.out).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    void run(BufferedReader input) throws IOException {
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            // '#' starts a comment, except in an entity reference such as #12.
            String command = line.replaceFirst("(^|\\s)#(?!\\d).*", "").trim();
            if (command.isEmpty()) {
                continue;
            }
            out.println("> " + command);
            try {
                execute(command.split("\\s+"));
            } catch (RuntimeException e) {
                out.println("error: " + e.getMessage());
            }
        }
    }

    private void execute(String[] args) {
        switch (args[0]) {
            // Coordinates are plain numbers only, unlike vanilla /fill and /setblock, which also
            // take relative ~ and ^ forms; this fill sets every block in the box with no count
            // limit, where vanilla /fill refuses areas over its limit.
            case "fill" -> fill(pos(args, 1), pos(args, 4), block(args[7]));
            case "setblock" -> fill(pos(args, 1), pos(args, 1), block(args[4]));
            // All three coordinates are required here, while vanilla /summon defaults to the
            // sender's position and also takes entity NBT.
            case "summon" -> world.summon(level, entityType(args[1]), number(args[2]), number(args[3]), number(args[4]));
            case "spawn" -> spawn(args);
            case "gamemode" -> world.setGameMode(GameType.valueOf(args[1].toUpperCase(Locale.ROOT)));
            case "gamerule" -> gamerule(args);
            case "dimension" -> level = world.level(dimension(args[1]));
            case "target" -> ((Mob) entity(args[1])).setTarget((LivingEntity) entity(args[2]));
            case "biome" -> biome(args);
            case "tick" -> {
                for (int i = Integer.parseInt(args[1]); i > 0; i--) {
                    world.tick();
                }
            }
            case "list" -> level.getAllEntities().forEach(entity -> out.println("  " + describe(entity)));
            case "reload" -> world.reload(level);
            case "render" -> world.clientLevel(level).getAllEntities().forEach(entity -> mod.render(entity).forEach(out::println));
            default -> throw new IllegalArgumentException("unknown command " + args[0]);
        }
    }

    private void fill(BlockPos from, BlockPos to, Block block) {
        for (BlockPos pos : BlockPos.betweenClosed(from, to)) {
            level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    @SuppressWarnings("unchecked")
    private void spawn(String[] args) {
        EntitySpawnReason reason = args.length > 5 ? EntitySpawnReason.valueOf(args[5].toUpperCase(Locale.ROOT))
                : EntitySpawnReason.NATURAL;
        if (reason == EntitySpawnReason.LOAD) {
            throw new IllegalArgumentException("spawn reasons: natural, reinforcement, spawner, command");
        }
        try {
            world.spawn(level, (EntityType<Mob>) entityType(args[1]), number(args[2]), number(args[3]), number(args[4]), reason);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(args[1] + " is not a mob");
        }
    }

    private void gamerule(String[] args) {
        GameRules.Key rule = GameRules.byName(args[1]);
        // Vanilla /gamerule accepts every rule and reports the current value when none is given;
        // this one takes only a known rule followed by true or false.
        if (rule == null || !List.of("true", "false").contains(args[2])) {
            throw new IllegalArgumentException("usage: gamerule mobGriefing <true|false>");
        }
        world.gameRules().set(rule, Boolean.parseBoolean(args[2]));
    }

    /** A biome whose spawn lists hold the given entries, run through every loaded biome modifier. */
    private void biome(String[] args) {
        MobSpawnSettingsBuilder spawns = new MobSpawnSettingsBuilder();
        for (int i = 2; i < args.length; i++) {
            String[] entry = args[i].split("=");
            EntityType<?> type = entityType(entry[0]);
            spawns.addSpawn(type.getCategory(), Integer.parseInt(entry[1]), new MobSpawnSettings.SpawnerData(type, 1, 1));
        }
        mod.modifyBiome(new Biome(Identifier.parse(args[1])), new ModifiableBiomeInfo.BiomeInfo.Builder(spawns));
        for (MobCategory category : MobCategory.values()) {
            for (Weighted<MobSpawnSettings.SpawnerData> spawn : spawns.getSpawner(category).build().unwrap()) {
                MobSpawnSettings.SpawnerData data = spawn.value();
                out.println("  " + category.name().toLowerCase(Locale.ROOT) + " " + data.type() + " weight " + spawn.weight()
                        + " group " + data.minCount() + "-" + data.maxCount());
            }
        }
    }

    private String describe(Entity entity) {
        String health = entity instanceof LivingEntity living ? String.format(Locale.ROOT, " health %.2f", living.getHealth()) : "";
        return entity + " at " + entity.position() + health;
    }

    private Entity entity(String reference) {
        Entity entity = level.getEntity(Integer.parseInt(reference.replace("#", "")));
        if (entity == null) {
            throw new IllegalArgumentException("no entity " + reference + " in " + level.dimension());
        }
        return entity;
    }

    private static EntityType<?> entityType(String id) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(Identifier.parse(id));
        if (type == null) {
            throw new IllegalArgumentException("unknown entity type " + id);
        }
        return type;
    }

    private static Block block(String id) {
        Block block = Blocks.byId(Identifier.parse(id));
        if (block == null) {
            throw new IllegalArgumentException("unknown block " + id + " (air, stone, fire)");
        }
        return block;
    }

    private static ResourceKey<Level> dimension(String id) {
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER)) {
            if (key.location().equals(Identifier.parse(id))) {
                return key;
            }
        }
        throw new IllegalArgumentException("unknown dimension " + id);
    }

    private static BlockPos pos(String[] args, int start) {
        return BlockPos.containing(number(args[start]), number(args[start + 1]), number(args[start + 2]));
    }

    private static double number(String value) {
        return Double.parseDouble(value);
    }
}
