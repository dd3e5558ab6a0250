// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.world;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketSpawnGlobalEntity;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.storage.WorldInfo;

/**
 * A flat world: bedrock at y <= 0, stone up to y = 63, air above, changed by setSolid / setBlockToAir.
 * The entity lists are copy-on-write, so they may be streamed while entities are removed (and from other threads).
 */
public class World {
    private static final double RAY_STEP = 0.05;

    public boolean field_72995_K;
    public final List<EntityPlayer> field_73010_i = new CopyOnWriteArrayList<>();
    public final List<Entity> field_72996_f = new CopyOnWriteArrayList<>();
    public final WorldProvider field_73011_w;
    protected final WorldInfo field_72986_A;
    private final ChunkProviderServer chunkProvider;
    private final Map<BlockPos, Block> blockOverrides = new ConcurrentHashMap<>();

    public World(int dimension, String name) {
        this.field_73011_w = new WorldProvider(dimension);
        this.field_72986_A = new WorldInfo(name);
        this.chunkProvider = new ChunkProviderServer(this);
    }

    public WorldInfo func_72912_H() {
        return field_72986_A;
    }

    public GameRules func_82736_K() {
        return field_72986_A.func_82574_x();
    }

    public Scoreboard func_96441_U() {
        return Scoreboard.SERVER;
    }

    // ---- time ----

    public long func_72820_D() {
        return field_72986_A.func_76073_f();
    }

    public void func_72877_b(long time) {
        field_72986_A.func_76068_b(time);
    }

    public long func_82737_E() {
        return field_72986_A.func_82573_f();
    }

    /** Stand-in: one tick of time; the time of day moves only when doDaylightCycle is on. */
    public void advanceTime() {
        field_72986_A.func_82572_b(field_72986_A.func_82573_f() + 1);
        if (func_82736_K().func_82766_b("doDaylightCycle"))
            field_72986_A.func_76068_b(field_72986_A.func_76073_f() + 1);
    }

    /** Day for times of day 0..12540 and 23460..23999; night (beds usable) from 12541. */
    public boolean func_72935_r() {
        long timeOfDay = Math.floorMod(func_72820_D(), 24000L);
        return timeOfDay < 12541L || timeOfDay >= 23460L;
    }

    // ---- spawn ----

    public BlockPos func_175694_M() {
        return new BlockPos(field_72986_A.func_76079_c(), field_72986_A.func_76075_d(), field_72986_A.func_76074_e());
    }

    public void func_175652_B(BlockPos pos) {
        field_72986_A.func_176143_a(pos);
    }

    // ---- blocks ----

    private Block blockAt(BlockPos pos) {
        Block block = blockOverrides.get(pos);
        if (block != null) return block;
        int y = pos.func_177956_o();
        return y <= 0 ? Block.BEDROCK : y <= 63 ? Block.STONE : Block.AIR;
    }

    /** Stand-in: makes the block at pos solid (stone) or air. */
    public void setSolid(BlockPos pos, boolean solid) {
        blockOverrides.put(pos, solid ? Block.STONE : Block.AIR);
    }

    public IBlockState func_180495_p(BlockPos pos) {
        return blockAt(pos).func_176223_P();
    }

    /**
     * Always true here, where the real method returns false if the block is already air or outside
     * the build height.
     */
    public boolean func_175698_g(BlockPos pos) {
        setSolid(pos, false);
        return true;
    }

    public Block func_147439_a(int x, int y, int z) {
        return blockAt(new BlockPos(x, y, z));
    }

    public boolean func_147468_f(int x, int y, int z) {
        return func_175698_g(new BlockPos(x, y, z));
    }

    /** Steps along the line (at most 0.05 apart) and returns the first point inside a solid block, or null. */
    private double[] trace(double fx, double fy, double fz, double tx, double ty, double tz) {
        double dx = tx - fx, dy = ty - fy, dz = tz - fz;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (Double.isNaN(length) || Double.isInfinite(length)) return null;
        int steps = (int) Math.ceil(length / RAY_STEP);
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 0 : (double) i / steps;
            double x = fx + dx * t, y = fy + dy * t, z = fz + dz * t;
            if (blockAt(new BlockPos(x, y, z)).isSolid()) return new double[]{x, y, z};
        }
        return null;
    }

    /**
     * The hit point can lie up to 0.05 past the surface, and the type is always BLOCK; the real
     * trace returns the exact point on the face and the side it hit.
     */
    public RayTraceResult func_72933_a(Vec3d from, Vec3d to) {
        double[] hit = trace(from.field_72450_a, from.field_72448_b, from.field_72449_c,
                to.field_72450_a, to.field_72448_b, to.field_72449_c);
        if (hit == null) return null;
        return new RayTraceResult(RayTraceResult.Type.BLOCK, new Vec3d(hit[0], hit[1], hit[2]),
                new BlockPos(hit[0], hit[1], hit[2]));
    }

    /**
     * The three flags are ignored here, where the real trace honours them.
     */
    public MovingObjectPosition func_147447_a(Vec3 from, Vec3 to, boolean stopOnLiquid,
            boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        double[] hit = trace(from.field_72450_a, from.field_72448_b, from.field_72449_c,
                to.field_72450_a, to.field_72448_b, to.field_72449_c);
        if (hit == null) return null;
        return new MovingObjectPosition(MathHelper.func_76128_c(hit[0]), MathHelper.func_76128_c(hit[1]),
                MathHelper.func_76128_c(hit[2]), Vec3.func_72443_a(hit[0], hit[1], hit[2]));
    }

    // ---- chunks ----

    public ChunkProviderServer func_72863_F() {
        return chunkProvider;
    }

    public Chunk func_72964_e(int chunkX, int chunkZ) {
        return chunkProvider.func_186025_d(chunkX, chunkZ);
    }

    public Chunk func_175726_f(BlockPos pos) {
        return func_72964_e(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    // ---- entities ----

    public boolean func_72838_d(Entity entity) {
        if (entity instanceof EntityPlayer player && !field_73010_i.contains(player))
            field_73010_i.add(player);
        if (!field_72996_f.contains(entity))
            field_72996_f.add(entity);
        func_72964_e(MathHelper.func_76128_c(entity.field_70165_t) >> 4, MathHelper.func_76128_c(entity.field_70161_v) >> 4);
        return true;
    }

    public void func_72900_e(Entity entity) {
        field_72996_f.remove(entity);
        if (entity instanceof EntityPlayer player)
            field_73010_i.remove(player);
    }

    public EntityPlayer func_72924_a(String name) {
        for (EntityPlayer player : field_73010_i)
            if (name.equals(player.func_70005_c_())) return player;
        return null;
    }

    /** addWeatherEffect: tells every player of this world (lightning). */
    public boolean func_72942_c(Entity entity) {
        for (EntityPlayer player : field_73010_i)
            if (player instanceof EntityPlayerMP mp && mp.field_71135_a != null)
                mp.field_71135_a.func_147359_a(new SPacketSpawnGlobalEntity(entity));
        return true;
    }

    @Override
    public String toString() {
        return "World{" + field_72986_A.func_76065_j() + ", dim " + field_73011_w.getDimension() + "}";
    }
}
