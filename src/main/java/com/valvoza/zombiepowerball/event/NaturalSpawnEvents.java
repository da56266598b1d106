package com.valvoza.zombiepowerball.event;

import com.valvoza.zombiepowerball.config.ZPBConfig;
import com.valvoza.zombiepowerball.registry.ModEntityTypes;

import java.util.List;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Natural Spawn 조정: 바닐라 스폰 엔트리와 가중치는 그대로 두고 이 모드 몬스터만 추가한다.
@Mod.EventBusSubscriber(modid = "zombiepowerball")
public final class NaturalSpawnEvents
{
    // 바이옴 로딩 시 몬스터 스폰 목록에 이 모드 몬스터 스폰을 추가한다.
    @SubscribeEvent
    public static void onBiomeLoading(BiomeLoadingEvent event)
    {
        List<MobSpawnInfo.Spawners> monsterSpawns = event.getSpawns().getSpawner(EntityClassification.MONSTER);

        // Both additions run on the same list, and the skeleton weight only counts vanilla
        // skeleton entries, so the order of these two calls does not change either result.
        addPowerballZombieSpawn(monsterSpawns);
        addBoneRainSkeletonSpawn(monsterSpawns);
    }

    // 파워볼 좀비 스폰 가중치는 바닐라 좀비 가중치를 기준으로 하되 최소/최대 마릿수는 설정값을 사용한다.
    private static void addPowerballZombieSpawn(List<MobSpawnInfo.Spawners> monsterSpawns)
    {
        // Skipping when an entry already exists keeps a second load of the same biome from adding
        // duplicate entries.
        if (!ZPBConfig.ENABLE_NATURAL_SPAWNING.get() || containsEntity(monsterSpawns, ModEntityTypes.POWERBALL_ZOMBIE.get()))
        {
            return;
        }

        int zombieWeight = totalWeightFor(monsterSpawns, EntityType.field_200725_aD);
        int weight = computeWeight(zombieWeight, ZPBConfig.SPAWN_WEIGHT_RELATIVE_TO_ZOMBIE.get());

        if (weight <= 0)
        {
            return;
        }

        int minCount = ZPBConfig.MIN_SPAWN_COUNT.get();
        // If the configured maximum is below the minimum, the maximum is raised to the minimum, so
        // the Spawners range stays valid.
        int maxCount = Math.max(minCount, ZPBConfig.MAX_SPAWN_COUNT.get());

        monsterSpawns.add(new MobSpawnInfo.Spawners(ModEntityTypes.POWERBALL_ZOMBIE.get(), weight, minCount, maxCount));
    }

    // 본 레인 스켈레톤 스폰 가중치는 바닐라 해골 가중치를 기준으로 하되 최소/최대 마릿수는 설정값을 사용한다.
    private static void addBoneRainSkeletonSpawn(List<MobSpawnInfo.Spawners> monsterSpawns)
    {
        if (!ZPBConfig.BONE_RAIN_ENABLE_NATURAL_SPAWNING.get() || containsEntity(monsterSpawns, ModEntityTypes.BONE_RAIN_SKELETON.get()))
        {
            return;
        }

        int skeletonWeight = totalWeightFor(monsterSpawns, EntityType.field_200741_ag);
        int weight = computeWeight(skeletonWeight, ZPBConfig.BONE_RAIN_SPAWN_WEIGHT_RELATIVE_TO_SKELETON.get());

        if (weight <= 0)
        {
            return;
        }

        int minCount = ZPBConfig.BONE_RAIN_MIN_SPAWN_COUNT.get();
        int maxCount = Math.max(minCount, ZPBConfig.BONE_RAIN_MAX_SPAWN_COUNT.get());

        monsterSpawns.add(new MobSpawnInfo.Spawners(ModEntityTypes.BONE_RAIN_SKELETON.get(), weight, minCount, maxCount));
    }

    // 특정 엔티티의 기존 스폰 엔트리 존재 여부를 확인한다.
    private static boolean containsEntity(List<MobSpawnInfo.Spawners> spawns, EntityType<?> entityType)
    {
        for (MobSpawnInfo.Spawners spawn : spawns)
        {
            if (spawn.field_242588_c == entityType)
            {
                return true;
            }
        }

        return false;
    }

    // 기준 바닐라 스폰의 총 가중치를 구해 비율 기반 가중치 계산에 사용한다.
    private static int totalWeightFor(List<MobSpawnInfo.Spawners> spawns, EntityType<?> entityType)
    {
        int total = 0;

        for (MobSpawnInfo.Spawners spawn : spawns)
        {
            if (spawn.field_242588_c == entityType)
            {
                // Several vanilla entries for the same type are summed, so the ratio is applied to
                // their combined weight.
                total += spawn.field_76292_a;
            }
        }

        return total;
    }

    // 비율 설정값을 Minecraft spawn weight로 변환하되, 최소 1과 Integer 상한 안으로 제한한다.
    private static int computeWeight(int baseWeight, double relativeWeight)
    {
        double rawWeight = baseWeight * relativeWeight;

        // A biome with no zombie or skeleton entry has base 0, so the weight is 0 and nothing is
        // added. A zero or negative ratio also returns 0, which switches spawning off.
        if (rawWeight <= 0.0D)
        {
            return 0;
        }

        // Clamping to Integer.MAX_VALUE before rounding keeps the int cast from overflowing, and
        // the floor of 1 keeps a tiny positive ratio from vanishing. Example: base 100, ratio
        // 0.004 gives 0.4, which rounds to 0 and is raised to 1.
        return Math.max(1, (int) Math.round(Math.min(Integer.MAX_VALUE, rawWeight)));
    }

    // 이벤트 핸들러 유틸 클래스는 상태를 가지지 않으므로 인스턴스 생성을 막는다.
    private NaturalSpawnEvents()
    {
    }
}
