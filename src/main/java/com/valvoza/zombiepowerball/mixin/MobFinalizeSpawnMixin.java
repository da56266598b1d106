/*
 * Runs after each return of method_5943 on every class_1308 instance and, only when the level
 * given is a class_3218, passes the entity, that level and the spawn type on to
 * AuxiliarySpawnEvents.onFinalizeSpawn. The mixin adds no state of its own, and the original
 * return value is left untouched.
 */
package com.valvoza.zombiepowerball.mixin;

import com.valvoza.zombiepowerball.event.AuxiliarySpawnEvents;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1308.class)
public abstract class MobFinalizeSpawnMixin {
    @Inject(method = "method_5943", at = @At("RETURN"))
    private void zombiepowerball$afterFinalizeSpawn(
            class_5425 level,
            class_1266 difficulty,
            class_3730 spawnType,
            class_1315 spawnGroupData,
            CallbackInfoReturnable<class_1315> callbackInfo
    ) {
        if (level instanceof class_3218 serverLevel) {
            // The cast through Object is needed because the mixin class is not declared as a
            // subtype of class_1308, though at runtime this is the target instance.
            AuxiliarySpawnEvents.onFinalizeSpawn((class_1308) (Object) this, serverLevel, spawnType);
        }
    }
}
