// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.entity.player;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.IInventory;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.FoodStats;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

public class EntityPlayer extends EntityLivingBase {
    private final GameProfile field_146106_i;
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public Container field_71069_bz = new Container(field_71071_by);
    public Container field_71070_bA = field_71069_bz;
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    protected FoodStats field_71100_bB = new FoodStats();
    protected boolean field_71083_bS;
    public BlockPos field_71081_bT;
    private final Map<Integer, BlockPos> spawnChunkMap = new ConcurrentHashMap<>();
    private final Map<Integer, Boolean> spawnForcedMap = new ConcurrentHashMap<>();

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.field_146106_i = profile;
        this.field_96093_i = profile.getId();
    }

    public GameProfile func_146103_bH() {
        return field_146106_i;
    }

    @Override
    public String func_70005_c_() {
        return field_146106_i.getName();
    }

    public String getDisplayName() {
        return func_70005_c_();
    }

    public Scoreboard func_96123_co() {
        return field_70170_p.func_96441_U();
    }

    public FoodStats func_71024_bL() {
        return field_71100_bB;
    }

    public void func_71016_p() {
    }

    public void func_71007_a(IInventory inventory) {
        if (field_71070_bA != field_71069_bz)
            closeScreen();
        field_71070_bA = new ContainerChest(field_71071_by, inventory, this);
    }

    public void closeScreen() {
        field_71070_bA.func_75134_a(this);
        field_71070_bA = field_71069_bz;
    }

    public boolean func_71026_bH() {
        return field_71083_bS;
    }

    public boolean trySleep(BlockPos bed) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerSleepInBedEvent(this, bed)))
            return false;
        field_71083_bS = true;
        field_71081_bT = bed;
        return true;
    }

    public void func_70999_a(boolean immediately, boolean updateWorld, boolean setSpawn) {
        field_71083_bS = false;
    }

    public BlockPos getBedLocation(int dimension) {
        return spawnChunkMap.get(dimension);
    }

    public boolean isSpawnForced(int dimension) {
        return spawnForcedMap.getOrDefault(dimension, false);
    }

    public void setSpawnChunk(BlockPos pos, boolean forced, int dimension) {
        if (pos == null) {
            spawnChunkMap.remove(dimension);
            spawnForcedMap.remove(dimension);
        } else {
            spawnChunkMap.put(dimension, pos);
            spawnForcedMap.put(dimension, forced);
        }
    }

    public Map<Integer, BlockPos> getBedLocations() {
        return spawnChunkMap;
    }

    public void attack(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target)))
            return;
        if (target instanceof EntityPlayer p && p.field_71075_bZ.field_75102_a)
            return;
        if (target instanceof EntityLivingBase living)
            living.func_70606_j(living.func_110143_aJ() - 1.0F);
    }

    public void interact(Entity target) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, target));
    }
}
