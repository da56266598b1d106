// Stand-in for Minecraft's Player, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.world.entity.player;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Player: stands still; creative and spectator players take no damage. For this mod's use only. */
public class Player extends LivingEntity {
    private GameType gameMode = GameType.SURVIVAL;

    public Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public boolean isCreative() {
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    @Override
    public boolean isPickable() {
        return super.isPickable() && !isSpectator();
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource damageSource, float amount) {
        // Refuses all damage outside survival; Minecraft still lets void damage hurt creatives.
        return gameMode == GameType.SURVIVAL && super.hurtServer(level, damageSource, amount);
    }
}
