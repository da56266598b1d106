// Stand-in for Minecraft's ClientLevel, for this mod's use only (stubs/, not part of the mod).
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Stand-in for Minecraft's ClientLevel, for this mod's use only: the client's mirror of a server
 * level. It reads the server's blocks, holds the client copies of its entities, and prints the
 * particles they add.
 */
public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server, long seed) {
        super(server.dimension(), true, seed);
        this.server = server;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return server.getBlockState(pos);
    }

    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        // Only counted; Minecraft's ClientLevel spawns a visible particle.
        countParticles(particle, 1);
    }

    /** Adds the client copy of a server entity, as the network would. */
    public void addMirroredEntity(Entity entity) {
        addEntity(entity);
    }
}
