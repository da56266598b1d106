// Stand-in for Minecraft's BlockPos (integer block coordinates), for this mod's use only (stubs/, not part of the mod).
package net.minecraft.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's BlockPos (integer block coordinates), for this mod's use only. */
public class BlockPos {
    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
    }

    public static BlockPos containing(Vec3 pos) {
        return containing(pos.x, pos.y, pos.z);
    }

    /** Every position of the box, in one reused mutable position, as the game does. */
    public static Iterable<BlockPos> betweenClosed(BlockPos first, BlockPos second) {
        int minX = Math.min(first.x, second.x), minY = Math.min(first.y, second.y), minZ = Math.min(first.z, second.z);
        int maxX = Math.max(first.x, second.x), maxY = Math.max(first.y, second.y), maxZ = Math.max(first.z, second.z);
        return () -> new Iterator<>() {
            private final MutableBlockPos cursor = new MutableBlockPos();
            private long index;
            private final long total = (long) (maxX - minX + 1) * (maxY - minY + 1) * (maxZ - minZ + 1);

            @Override
            public boolean hasNext() {
                return index < total;
            }

            @Override
            public BlockPos next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                long sizeX = maxX - minX + 1;
                long sizeY = maxY - minY + 1;
                cursor.set((int) (minX + index % sizeX), (int) (minY + index / sizeX % sizeY), (int) (minZ + index / sizeX / sizeY));
                index++;
                return cursor;
            }
        };
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos above() {
        return above(1);
    }

    public BlockPos above(int distance) {
        return offset(0, distance, 0);
    }

    public BlockPos below() {
        return offset(0, -1, 0);
    }

    public BlockPos immutable() {
        return new BlockPos(x, y, z);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos pos && pos.x == x && pos.y == y && pos.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        // Prints as "x y z", unlike the game's BlockPos, whose text form names each field.
        return x + " " + y + " " + z;
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos set(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}
