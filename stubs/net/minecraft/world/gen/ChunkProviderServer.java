// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.world.gen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

/** Chunks stay loaded once asked for (or holding a spawned entity or a player) until func_189549_a. */
public class ChunkProviderServer {
    private final World world;
    private final Map<Long, Chunk> cache = new ConcurrentHashMap<>();
    private final Map<Long, Chunk> loaded = new ConcurrentHashMap<>();

    public ChunkProviderServer(World world) {
        this.world = world;
    }

    private static long key(int x, int z) {
        return ((long) x << 32) | (z & 0xFFFFFFFFL);
    }

    /** provideChunk: the chunk (same object each time), marked loaded. */
    public Chunk func_186025_d(int x, int z) {
        long key = key(x, z);
        Chunk chunk = cache.computeIfAbsent(key, k -> new Chunk(world, x, z));
        loaded.put(key, chunk);
        return chunk;
    }

    /** getLoadedChunk: null when not loaded. */
    public Chunk func_186026_b(int x, int z) {
        return loaded.get(key(x, z));
    }

    /** getLoadedChunks: a copy; the players' chunks are always loaded. */
    public Collection<Chunk> func_189548_a() {
        for (EntityPlayer player : world.field_73010_i)
            func_186025_d(MathHelper.func_76128_c(player.field_70165_t) >> 4, MathHelper.func_76128_c(player.field_70161_v) >> 4);
        return new ArrayList<>(loaded.values());
    }

    /** queueUnload: the chunk leaves the loaded set. */
    public void func_189549_a(Chunk chunk) {
        // Removed at once here, where the real method only queues the chunk to be unloaded on a
        // later tick.
        loaded.remove(key(chunk.field_76635_g, chunk.field_76647_h));
    }
}
