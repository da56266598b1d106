/*
 * Defines every tunable value for three mob types in one ForgeConfigSpec, grouped into the
 * sections powerball_zombie, bone_rain_skeleton and giga_flame_zombie. One static block walks the
 * shared builder through each section in turn. For each entry it attaches a description, a key and
 * a default, plus an inclusive range for numbers, and stores the returned handle in a public
 * static final field. The block runs once, when the class is first loaded, and build runs only
 * after the last pop, so SPEC covers every entry defined above it. Other code reads settings
 * through these static handles, because the private constructor allows no instances.
 */
package com.valvoza.zombiepowerball.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holds only static handles, so the first access to any field runs the whole static block,
 * including build.
 */
public final class ZPBConfig {
    /**
     * Shared by all sections. Each push must be matched by a pop before build is called, or the
     * following entries land in the wrong section.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Handles for the powerball_zombie section. The builder picks each handle's type from the call
     * that creates it: define with a boolean gives BooleanValue, and defineInRange gives IntValue
     * for int arguments and DoubleValue for double arguments.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_NATURAL_SPAWNING;
    public static final ForgeConfigSpec.DoubleValue SPAWN_WEIGHT_RELATIVE_TO_ZOMBIE;
    public static final ForgeConfigSpec.IntValue MIN_SPAWN_COUNT;
    public static final ForgeConfigSpec.IntValue MAX_SPAWN_COUNT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_AUXILIARY_SPAWN_FROM_ZOMBIE_LIKE_MOBS;
    public static final ForgeConfigSpec.DoubleValue AUXILIARY_SPAWN_CHANCE_FROM_ZOMBIE_LIKE_MOB;
    public static final ForgeConfigSpec.DoubleValue AUXILIARY_SPAWN_CHANCE_MULTIPLIER_IN_NETHER;

    public static final ForgeConfigSpec.DoubleValue MIN_ATTACK_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue MAX_ATTACK_DISTANCE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_POWERBALL_AGAINST_NON_PLAYER_NON_VILLAGER_TARGETS;
    public static final ForgeConfigSpec.BooleanValue IGNORE_MIN_ATTACK_DISTANCE_FOR_NON_PLAYER_NON_VILLAGER_TARGETS;
    public static final ForgeConfigSpec.BooleanValue REQUIRE_LINE_OF_SIGHT_TO_START_CHARGE;
    public static final ForgeConfigSpec.DoubleValue MAX_FLOAT_HEIGHT;
    public static final ForgeConfigSpec.DoubleValue MIN_THROWABLE_ORB_SIZE;
    public static final ForgeConfigSpec.DoubleValue MAX_ORB_SIZE;
    public static final ForgeConfigSpec.DoubleValue ORB_GROWTH_PER_TICK;
    public static final ForgeConfigSpec.DoubleValue THROW_SIZE_BIAS;

    public static final ForgeConfigSpec.BooleanValue ENABLE_EXPLOSION_BLOCK_DESTRUCTION;
    public static final ForgeConfigSpec.BooleanValue ENABLE_EXPLOSION_RANDOM_FIRE;
    public static final ForgeConfigSpec.IntValue SELF_EXPLOSION_PROTECTION_TICKS_AFTER_POWERBALL_EXPLOSION;
    public static final ForgeConfigSpec.IntValue FIRE_PROTECTION_TICKS_AFTER_POWERBALL_EXPLOSION;

    /**
     * Handles for the bone_rain_skeleton section, which spans the spawn, targeting, falling-rain
     * and barrage groups down to the barrage inaccuracy entry.
     */
    public static final ForgeConfigSpec.BooleanValue BONE_RAIN_ENABLE_NATURAL_SPAWNING;
    public static final ForgeConfigSpec.DoubleValue BONE_RAIN_SPAWN_WEIGHT_RELATIVE_TO_SKELETON;
    public static final ForgeConfigSpec.IntValue BONE_RAIN_MIN_SPAWN_COUNT;
    public static final ForgeConfigSpec.IntValue BONE_RAIN_MAX_SPAWN_COUNT;
    public static final ForgeConfigSpec.BooleanValue BONE_RAIN_ENABLE_AUXILIARY_SPAWN_FROM_SKELETON_LIKE_MOBS;
    public static final ForgeConfigSpec.DoubleValue BONE_RAIN_AUXILIARY_SPAWN_CHANCE_FROM_SKELETON_LIKE_MOB;

    public static final ForgeConfigSpec.DoubleValue BONE_RAIN_MIN_ATTACK_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue BONE_RAIN_MAX_ATTACK_DISTANCE;
    public static final ForgeConfigSpec.BooleanValue BONE_RAIN_REQUIRE_LINE_OF_SIGHT_TO_START;
    public static final ForgeConfigSpec.IntValue BONE_RAIN_CHARGE_TICKS;
    public static final ForgeConfigSpec.IntValue BONE_RAIN_COOLDOWN_TICKS;
    public static final ForgeConfigSpec.BooleanValue BONE_RAIN_ENABLE_BARRAGE_WHEN_CEILING_BLOCKED;
    public static final ForgeConfigSpec.IntValue BONE_RAIN_CEILING_CHECK_HEIGHT;
    public static final ForgeConfigSpec.DoubleValue BONE_RAIN_TARGET_CEILING_CHECK_RADIUS;

    public static final ForgeConfigSpec.IntValue BONE_RAIN_MIN_ARROW_COUNT;
    public static final ForgeConfigSpec.IntValue BONE_RAIN_MAX_ARROW_COUNT;
    public static final ForgeConfigSpec.IntValue BONE_RAIN_WAVE_COUNT;
    public static final ForgeConfigSpec.IntValue BONE_RAIN_WAVE_INTERVAL_TICKS;
    public static final ForgeConfigSpec.IntValue BONE_RAIN_PREDICTION_LEAD_TICKS;
    public static final ForgeConfigSpec.DoubleValue BONE_RAIN_MAX_PREDICTION_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue BONE_RAIN_AIM_SPREAD_RADIUS;
    public static final ForgeConfigSpec.DoubleValue BONE_RAIN_SIDE_TARGET_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue BONE_RAIN_ARROW_SPAWN_HEIGHT;
    public static final ForgeConfigSpec.DoubleValue BONE_RAIN_ARROW_SPEED;
    public static final ForgeConfigSpec.DoubleValue BONE_RAIN_ARROW_DAMAGE;
    public static final ForgeConfigSpec.IntValue BONE_RAIN_ARROW_MAX_LIFE_TICKS;
    public static final ForgeConfigSpec.IntValue BONE_RAIN_ARROW_IN_GROUND_LIFE_TICKS;
    public static final ForgeConfigSpec.DoubleValue BONE_RAIN_IMPACT_SHARD_RADIUS;
    public static final ForgeConfigSpec.DoubleValue BONE_RAIN_IMPACT_SHARD_DAMAGE;
    public static final ForgeConfigSpec.IntValue BONE_RAIN_SLOWNESS_DURATION_TICKS;
    public static final ForgeConfigSpec.IntValue BONE_RAIN_SLOWNESS_AMPLIFIER;

    public static final ForgeConfigSpec.IntValue BONE_RAIN_BARRAGE_ARROW_COUNT;
    public static final ForgeConfigSpec.IntValue BONE_RAIN_BARRAGE_INTERVAL_TICKS;
    public static final ForgeConfigSpec.DoubleValue BONE_RAIN_BARRAGE_INACCURACY;

    /**
     * Handles for the giga_flame_zombie section. Unlike the other two sections, it has no
     * auxiliary-spawn entries.
     */
    public static final ForgeConfigSpec.BooleanValue GIGA_FLAME_ENABLE_NATURAL_SPAWNING;
    public static final ForgeConfigSpec.DoubleValue GIGA_FLAME_SPAWN_WEIGHT_RELATIVE_TO_ZOMBIE;
    public static final ForgeConfigSpec.IntValue GIGA_FLAME_MIN_SPAWN_COUNT;
    public static final ForgeConfigSpec.IntValue GIGA_FLAME_MAX_SPAWN_COUNT;

    public static final ForgeConfigSpec.DoubleValue GIGA_FLAME_MIN_ATTACK_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue GIGA_FLAME_MAX_ATTACK_DISTANCE;
    public static final ForgeConfigSpec.BooleanValue GIGA_FLAME_REQUIRE_LINE_OF_SIGHT_TO_START;
    public static final ForgeConfigSpec.IntValue GIGA_FLAME_CHARGE_TICKS;
    public static final ForgeConfigSpec.IntValue GIGA_FLAME_COOLDOWN_TICKS;

    public static final ForgeConfigSpec.DoubleValue GIGA_FLAME_RANGE;
    public static final ForgeConfigSpec.DoubleValue GIGA_FLAME_DAMAGE_RADIUS;
    public static final ForgeConfigSpec.DoubleValue GIGA_FLAME_DAMAGE;
    public static final ForgeConfigSpec.IntValue GIGA_FLAME_FIRE_SECONDS;
    public static final ForgeConfigSpec.DoubleValue GIGA_FLAME_FIRE_PLACEMENT_RADIUS;

    /**
     * Assigned last in the static block. It exists only after all the entries above have been
     * defined on the builder.
     */
    public static final ForgeConfigSpec SPEC;

    static {
        // Section names become tables in the TOML file. The keys enableNaturalSpawning,
        // minSpawnCount, maxSpawnCount, minAttackDistance and maxAttackDistance appear in more
        // than one section, and only the pushed path keeps them apart.
        BUILDER.push("powerball_zombie");
        ENABLE_NATURAL_SPAWNING = BUILDER.comment("Enable natural Powerball Zombie spawning.").define("enableNaturalSpawning", true);
        // With the default of 0.5, this mob gets half the weight of a zombie. The upper bound of
        // 10.0 allows up to ten times a zombie's weight.
        SPAWN_WEIGHT_RELATIVE_TO_ZOMBIE = BUILDER.comment("Spawn weight multiplier vs minecraft:zombie; 0 disables.").defineInRange("spawnWeightRelativeToZombie", 0.5D, 0.0D, 10.0D);
        // The min and max group sizes are each checked only against their own 1 to 16 range, so
        // nothing here stops a file from setting minSpawnCount above maxSpawnCount.
        MIN_SPAWN_COUNT = BUILDER.comment("Minimum natural Powerball Zombie group size.").defineInRange("minSpawnCount", 1, 1, 16);
        MAX_SPAWN_COUNT = BUILDER.comment("Maximum natural Powerball Zombie group size.").defineInRange("maxSpawnCount", 1, 1, 16);
        ENABLE_AUXILIARY_SPAWN_FROM_ZOMBIE_LIKE_MOBS = BUILDER.comment("Allow zombie-like mob spawns to add one nearby Powerball Zombie.").define("enableAuxiliarySpawnFromZombieLikeMobs", true);
        AUXILIARY_SPAWN_CHANCE_FROM_ZOMBIE_LIKE_MOB = BUILDER.comment("Chance per zombie-like mob spawn to add one nearby Powerball Zombie.").defineInRange("auxiliarySpawnChanceFromZombieLikeMob", 0.02D, 0.0D, 1.0D);
        // This is a multiplier, not a chance of its own. At the defaults, 0.02 × 0.05 = 0.001,
        // which is one Nether spawn in a thousand zombie-like spawns.
        AUXILIARY_SPAWN_CHANCE_MULTIPLIER_IN_NETHER = BUILDER.comment("Multiplier applied to zombie-like auxiliary spawn chance in the Nether; 0 disables Nether auxiliary Powerball Zombie spawns.").defineInRange("auxiliarySpawnChanceMultiplierInNether", 0.05D, 0.0D, 1.0D);

        // The two distance bounds are independent. The minimum may reach 128 while the maximum may
        // drop to 1, and neither range is checked against the other.
        MIN_ATTACK_DISTANCE = BUILDER.comment("Minimum Powerball charge distance.").defineInRange("minAttackDistance", 6.0D, 0.0D, 128.0D);
        MAX_ATTACK_DISTANCE = BUILDER.comment("Maximum Powerball charge distance.").defineInRange("maxAttackDistance", 32.0D, 1.0D, 256.0D);
        ENABLE_POWERBALL_AGAINST_NON_PLAYER_NON_VILLAGER_TARGETS = BUILDER.comment("Allow Power Balls against non-player, non-villager targets.").define("enablePowerballAgainstNonPlayerNonVillagerTargets", false);
        // Read together with the entry above. The description ties it to non-player targets that
        // the previous flag enables.
        IGNORE_MIN_ATTACK_DISTANCE_FOR_NON_PLAYER_NON_VILLAGER_TARGETS = BUILDER.comment("Ignore minAttackDistance for enabled non-player targets.").define("ignoreMinAttackDistanceForNonPlayerNonVillagerTargets", false);
        REQUIRE_LINE_OF_SIGHT_TO_START_CHARGE = BUILDER.comment("Require line of sight before Powerball Zombie starts charging.").define("requireLineOfSightToStartCharge", true);
        MAX_FLOAT_HEIGHT = BUILDER.comment("Maximum floating height while charging.").defineInRange("maxFloatHeight", 10.0D, 0.0D, 64.0D);
        // Shares the 0.1 to 64 range with maxOrbSize. The defaults of 3.0 and 10.0 keep the
        // throwable minimum below the maximum, but the spec itself does not require that.
        MIN_THROWABLE_ORB_SIZE = BUILDER.comment("Minimum throwable Powerball size.").defineInRange("minThrowableOrbSize", 3.0D, 0.1D, 64.0D);
        MAX_ORB_SIZE = BUILDER.comment("Maximum Powerball size.").defineInRange("maxOrbSize", 10.0D, 0.1D, 64.0D);
        // At the default rate, covering 3.0 takes 3.0 / 0.035 ≈ 86 steps, and covering 10.0 takes
        // about 286.
        ORB_GROWTH_PER_TICK = BUILDER.comment("Powerball growth per tick.").defineInRange("orbGrowthPerTick", 0.035D, 0.001D, 1.0D);
        THROW_SIZE_BIAS = BUILDER.comment("Throw size bias; higher values make large orbs rarer.").defineInRange("throwSizeBias", 2.0D, 0.1D, 10.0D);

        // The keys here are shorter than the Java names. The description of firePlacementRadius
        // refers to the key enableRandomFire by name, so renaming this key means editing that text
        // too.
        ENABLE_EXPLOSION_BLOCK_DESTRUCTION = BUILDER.comment("Allow Powerball explosions to destroy blocks.").define("enableBlockDestruction", true);
        ENABLE_EXPLOSION_RANDOM_FIRE = BUILDER.comment("Allow Powerball explosions to place random fire.").define("enableRandomFire", true);
        // At 20 ticks per second, the default of 20 ticks is one second, and the 600-tick cap is
        // thirty seconds.
        SELF_EXPLOSION_PROTECTION_TICKS_AFTER_POWERBALL_EXPLOSION = BUILDER.comment("Self-explosion protection ticks after own Powerball; 0 disables.").defineInRange("selfExplosionProtectionTicksAfterPowerballExplosion", 20, 0, 600);
        // The default of 100 ticks is five seconds. The 1200-tick cap is one minute, twice the cap
        // of the entry above.
        FIRE_PROTECTION_TICKS_AFTER_POWERBALL_EXPLOSION = BUILDER.comment("Self-fire protection ticks after own Powerball; 0 disables.").defineInRange("fireProtectionTicksAfterPowerballExplosion", 100, 0, 1200);
        BUILDER.pop();

        // Reuses the key names of the first section, so each key here is told apart only by the
        // bone_rain_skeleton path.
        BUILDER.push("bone_rain_skeleton");
        BONE_RAIN_ENABLE_NATURAL_SPAWNING = BUILDER.comment("Enable natural Bone Rain Skeleton spawning.").define("enableNaturalSpawning", true);
        BONE_RAIN_SPAWN_WEIGHT_RELATIVE_TO_SKELETON = BUILDER.comment("Spawn weight multiplier vs minecraft:skeleton; 0 disables.").defineInRange("spawnWeightRelativeToSkeleton", 0.5D, 0.0D, 10.0D);
        BONE_RAIN_MIN_SPAWN_COUNT = BUILDER.comment("Minimum natural Bone Rain Skeleton group size.").defineInRange("minSpawnCount", 1, 1, 16);
        BONE_RAIN_MAX_SPAWN_COUNT = BUILDER.comment("Maximum natural Bone Rain Skeleton group size.").defineInRange("maxSpawnCount", 1, 1, 16);
        BONE_RAIN_ENABLE_AUXILIARY_SPAWN_FROM_SKELETON_LIKE_MOBS = BUILDER.comment("Allow skeleton-like mob spawns to add one nearby Bone Rain Skeleton.").define("enableAuxiliarySpawnFromSkeletonLikeMobs", true);
        BONE_RAIN_AUXILIARY_SPAWN_CHANCE_FROM_SKELETON_LIKE_MOB = BUILDER.comment("Chance per skeleton-like mob spawn to add one nearby Bone Rain Skeleton.").defineInRange("auxiliarySpawnChanceFromSkeletonLikeMob", 0.02D, 0.0D, 1.0D);

        BONE_RAIN_MIN_ATTACK_DISTANCE = BUILDER.comment("Minimum Bone Rain cast distance.").defineInRange("minAttackDistance", 8.0D, 0.0D, 128.0D);
        BONE_RAIN_MAX_ATTACK_DISTANCE = BUILDER.comment("Maximum Bone Rain cast distance.").defineInRange("maxAttackDistance", 28.0D, 1.0D, 256.0D);
        // The key is requireLineOfSightToStartCharge, the same key the other two sections use,
        // even though the Java field name ends in START.
        BONE_RAIN_REQUIRE_LINE_OF_SIGHT_TO_START = BUILDER.comment("Require line of sight before Bone Rain Skeleton starts casting.").define("requireLineOfSightToStartCharge", true);
        BONE_RAIN_CHARGE_TICKS = BUILDER.comment("Bone Rain casting time in ticks.").defineInRange("chargeTicks", 30, 1, 600);
        // The default of 160 ticks is eight seconds. The cap of 2400 ticks is two minutes.
        BONE_RAIN_COOLDOWN_TICKS = BUILDER.comment("Cooldown after Bone Rain or Bone Barrage.").defineInRange("cooldownTicks", 160, 1, 2400);
        BONE_RAIN_ENABLE_BARRAGE_WHEN_CEILING_BLOCKED = BUILDER.comment("Use Bone Barrage when falling Bone Rain is blocked.").define("enableBarrageWhenCeilingBlocked", true);
        // An int height, unlike arrowSpawnHeight, which is a double. Both default to 13, but each
        // is set on its own.
        BONE_RAIN_CEILING_CHECK_HEIGHT = BUILDER.comment("Required clear height for falling Bone Rain.").defineInRange("ceilingCheckHeight", 13, 3, 64);
        BONE_RAIN_TARGET_CEILING_CHECK_RADIUS = BUILDER.comment("Ceiling-check radius around the target.").defineInRange("targetCeilingCheckRadius", 2.5D, 0.0D, 8.0D);

        // Like the spawn counts, the min and max arrow counts share the range 1 to 96 and are not
        // ordered against each other.
        BONE_RAIN_MIN_ARROW_COUNT = BUILDER.comment("Minimum arrows per falling Bone Rain cast.").defineInRange("minArrowCount", 10, 1, 96);
        BONE_RAIN_MAX_ARROW_COUNT = BUILDER.comment("Maximum arrows per falling Bone Rain cast.").defineInRange("maxArrowCount", 14, 1, 96);
        // At the defaults, two waves with one 6-tick gap put the second wave 6 ticks after the
        // first. The caps of 4 waves and 40 ticks bound the span at 3 × 40 = 120 ticks.
        BONE_RAIN_WAVE_COUNT = BUILDER.comment("Number of falling Bone Rain waves.").defineInRange("waveCount", 2, 1, 4);
        BONE_RAIN_WAVE_INTERVAL_TICKS = BUILDER.comment("Delay between falling Bone Rain waves.").defineInRange("waveIntervalTicks", 6, 1, 40);
        // The default of 16 ticks is 0.8 seconds of lead. Zero turns off the lead, since the range
        // starts at 0.
        BONE_RAIN_PREDICTION_LEAD_TICKS = BUILDER.comment("Target movement prediction lead in ticks.").defineInRange("predictionLeadTicks", 16, 0, 80);
        BONE_RAIN_MAX_PREDICTION_DISTANCE = BUILDER.comment("Maximum horizontal prediction distance.").defineInRange("maxPredictionDistance", 8.0D, 0.0D, 32.0D);
        BONE_RAIN_AIM_SPREAD_RADIUS = BUILDER.comment("Random aim spread radius.").defineInRange("aimSpreadRadius", 1.6D, 0.0D, 8.0D);
        BONE_RAIN_SIDE_TARGET_DISTANCE = BUILDER.comment("Side-target anchor distance.").defineInRange("sideTargetDistance", 2.4D, 0.0D, 12.0D);
        BONE_RAIN_ARROW_SPAWN_HEIGHT = BUILDER.comment("Falling arrow spawn height.").defineInRange("arrowSpawnHeight", 13.0D, 2.0D, 64.0D);
        // The description names both Bone Rain and Bone Barrage, so this one speed applies to
        // falling and horizontal arrows alike.
        BONE_RAIN_ARROW_SPEED = BUILDER.comment("Initial Bone Rain/Barrage arrow speed.").defineInRange("arrowSpeed", 1.8D, 0.1D, 8.0D);
        BONE_RAIN_ARROW_DAMAGE = BUILDER.comment("Base damage of each Bone Rain arrow.").defineInRange("arrowDamage", 2.0D, 0.0D, 100.0D);
        // The default of 80 ticks is four seconds in total. The in-ground value below, 12 ticks,
        // is 0.6 seconds.
        BONE_RAIN_ARROW_MAX_LIFE_TICKS = BUILDER.comment("Maximum Bone Rain arrow lifetime.").defineInRange("arrowMaxLifeTicks", 80, 1, 1200);
        BONE_RAIN_ARROW_IN_GROUND_LIFE_TICKS = BUILDER.comment("In-ground lifetime for Bone Rain arrows.").defineInRange("arrowInGroundLifeTicks", 12, 1, 1200);
        BONE_RAIN_IMPACT_SHARD_RADIUS = BUILDER.comment("Block-impact shard damage radius; 0 disables.").defineInRange("impactShardRadius", 1.15D, 0.0D, 8.0D);
        BONE_RAIN_IMPACT_SHARD_DAMAGE = BUILDER.comment("Block-impact shard damage.").defineInRange("impactShardDamage", 2.0D, 0.0D, 100.0D);
        BONE_RAIN_SLOWNESS_DURATION_TICKS = BUILDER.comment("Slowness duration from Bone Rain arrows.").defineInRange("slownessDurationTicks", 30, 0, 1200);
        BONE_RAIN_SLOWNESS_AMPLIFIER = BUILDER.comment("Slowness amplifier from Bone Rain arrows.").defineInRange("slownessAmplifier", 0, 0, 10);

        // With the defaults, five arrows have four gaps of 4 ticks between them, so the last arrow
        // follows the first by 16 ticks.
        BONE_RAIN_BARRAGE_ARROW_COUNT = BUILDER.comment("Number of horizontal Bone Barrage arrows.").defineInRange("barrageArrowCount", 5, 1, 32);
        BONE_RAIN_BARRAGE_INTERVAL_TICKS = BUILDER.comment("Delay between Bone Barrage arrows.").defineInRange("barrageIntervalTicks", 4, 1, 40);
        BONE_RAIN_BARRAGE_INACCURACY = BUILDER.comment("Bone Barrage arrow inaccuracy.").defineInRange("barrageInaccuracy", 1.5D, 0.0D, 20.0D);
        // Closes bone_rain_skeleton before the next push. Without it, giga_flame_zombie would nest
        // inside this section.
        BUILDER.pop();

        // Reuses the zombie-relative weight key from powerball_zombie. The separate section path
        // keeps the two values apart.
        BUILDER.push("giga_flame_zombie");
        GIGA_FLAME_ENABLE_NATURAL_SPAWNING = BUILDER.comment("Enable natural Giga Flame Zombie spawning.").define("enableNaturalSpawning", true);
        // The default of 0.05 is a tenth of the Powerball Zombie's 0.5 weight against the same
        // base mob.
        GIGA_FLAME_SPAWN_WEIGHT_RELATIVE_TO_ZOMBIE = BUILDER.comment("Spawn weight multiplier vs minecraft:zombie; 0 disables.").defineInRange("spawnWeightRelativeToZombie", 0.05D, 0.0D, 10.0D);
        GIGA_FLAME_MIN_SPAWN_COUNT = BUILDER.comment("Minimum natural Giga Flame Zombie group size.").defineInRange("minSpawnCount", 1, 1, 16);
        GIGA_FLAME_MAX_SPAWN_COUNT = BUILDER.comment("Maximum natural Giga Flame Zombie group size.").defineInRange("maxSpawnCount", 1, 1, 16);

        GIGA_FLAME_MIN_ATTACK_DISTANCE = BUILDER.comment("Minimum Giga Flame cast distance.").defineInRange("minAttackDistance", 4.0D, 0.0D, 128.0D);
        GIGA_FLAME_MAX_ATTACK_DISTANCE = BUILDER.comment("Maximum Giga Flame cast distance.").defineInRange("maxAttackDistance", 24.0D, 1.0D, 256.0D);
        GIGA_FLAME_REQUIRE_LINE_OF_SIGHT_TO_START = BUILDER.comment("Require line of sight before Giga Flame Zombie starts charging.").define("requireLineOfSightToStartCharge", true);
        // Values of 80 or less fall back to 120 ticks, so the charge stays visible.
        GIGA_FLAME_CHARGE_TICKS = BUILDER.comment("Giga Flame charge time in ticks; 80 or less means 120.").defineInRange("chargeTicks", 120, 1, 600);
        // The default of 200 ticks is ten seconds.
        GIGA_FLAME_COOLDOWN_TICKS = BUILDER.comment("Cooldown after a Giga Flame, counted from its release.").defineInRange("cooldownTicks", 200, 1, 2400);

        // Range and damageRadius are doubles in blocks. The range cap of 128 is half the 256 cap
        // on maxAttackDistance.
        GIGA_FLAME_RANGE = BUILDER.comment("Distance a Giga Flame flies before it bursts.").defineInRange("range", 40.0D, 1.0D, 128.0D);
        GIGA_FLAME_DAMAGE_RADIUS = BUILDER.comment("Giga Flame impact damage radius.").defineInRange("damageRadius", 3.0D, 0.1D, 16.0D);
        GIGA_FLAME_DAMAGE = BUILDER.comment("Giga Flame damage at the impact point; it falls off with distance.").defineInRange("damage", 8.0D, 0.0D, 100.0D);
        // Counted in seconds, unlike the tick-based durations elsewhere in this file. The default
        // of 5 seconds equals 100 ticks.
        GIGA_FLAME_FIRE_SECONDS = BUILDER.comment("Seconds a Giga Flame sets hit entities on fire; 0 disables.").defineInRange("fireSeconds", 5, 0, 60);
        // Fire blocks also need enableRandomFire in the powerball_zombie section and mobGriefing.
        GIGA_FLAME_FIRE_PLACEMENT_RADIUS = BUILDER.comment("Radius for fire blocks around a Giga Flame impact; 0 disables.").defineInRange("firePlacementRadius", 2.0D, 0.0D, 8.0D);
        // Closes the giga_flame_zombie section, so the next statement, build, runs at the root
        // level.
        BUILDER.pop();

        // Builds the spec from every entry defined so far. An entry defined on BUILDER after this
        // line would not be part of SPEC.
        SPEC = BUILDER.build();
    }

    /**
     * Private and empty, so the class serves only as a holder for the static handles and SPEC.
     */
    private ZPBConfig() {
    }
}
