/*
 * Skeleton render state plus a charging flag copied from the entity.
 */
package com.valvoza.zombiepowerball.client;

import net.minecraft.client.renderer.entity.state.SkeletonRenderState;

public class BoneRainSkeletonRenderState extends SkeletonRenderState {
    public boolean isChargingBoneRain;
}
