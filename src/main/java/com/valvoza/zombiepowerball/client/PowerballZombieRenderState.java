/*
 * Zombie render state plus charge flag, orb size and orb offset.
 */
package com.valvoza.zombiepowerball.client;

import net.minecraft.client.renderer.entity.state.ZombieRenderState;

public class PowerballZombieRenderState extends ZombieRenderState {
    public boolean isChargingPowerball;
    public float powerballOrbSize;
    public float powerballOrbYOffset;
}
