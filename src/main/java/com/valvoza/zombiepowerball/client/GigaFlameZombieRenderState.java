package com.valvoza.zombiepowerball.client;

import net.minecraft.client.renderer.entity.state.ZombieRenderState;

/**
 * Charge and release flags, copied from the entity for the model's poses.
 */
public class GigaFlameZombieRenderState extends ZombieRenderState {
    /**
     * Both start false, as Java fields do, until the renderer fills them in from the entity.
     */
    public boolean isChargingGigaFlame;
    public boolean isReleasingGigaFlame;
}
