// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.world.storage;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.FoodStats;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;

public class SaveHandler implements IPlayerFileData {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeNulls().create();
    private final File field_75770_b;
    private final File field_75771_c;

    private static class Data {
        double x, y, z;
        float yaw, pitch;
        int dimension;
        float health;
        int foodLevel;
        float saturation;
        ItemStack[] main;
        ItemStack[] armor;
        int selectedSlot;
        int gameType;
        boolean flying, allowFlying, disableDamage;
        float flySpeed, walkSpeed;
        boolean invisible;
        Map<Integer, int[]> beds = new HashMap<>();
        Map<Integer, Boolean> bedForced = new HashMap<>();
    }

    public SaveHandler(File worldDirectory) {
        this.field_75770_b = worldDirectory;
        this.field_75771_c = new File(worldDirectory, "playerdata");
    }

    public File func_75765_b() {
        return field_75770_b;
    }

    private File file(EntityPlayer player) {
        return new File(field_75771_c, player.func_110124_au() + ".json");
    }

    @Override
    public synchronized void func_75753_a(EntityPlayer player) {
        // Only these fields are saved, where the real handler writes the player's whole NBT,
        // including experience, effects and the ender chest.
        Data d = new Data();
        d.x = player.field_70165_t;
        d.y = player.field_70163_u;
        d.z = player.field_70161_v;
        d.yaw = player.field_70177_z;
        d.pitch = player.field_70125_A;
        d.dimension = player.field_71093_bK;
        d.health = player.func_110143_aJ();
        d.foodLevel = player.func_71024_bL().func_75116_a();
        d.saturation = player.func_71024_bL().func_75115_e();
        d.main = player.field_71071_by.field_70462_a;
        d.armor = player.field_71071_by.field_70460_b;
        d.selectedSlot = player.field_71071_by.field_70461_c;
        if (player instanceof EntityPlayerMP mp)
            d.gameType = mp.field_71134_c.func_73081_b().func_77148_a();
        d.flying = player.field_71075_bZ.field_75100_b;
        d.allowFlying = player.field_71075_bZ.field_75101_c;
        d.disableDamage = player.field_71075_bZ.field_75102_a;
        d.flySpeed = player.field_71075_bZ.func_75094_b();
        d.walkSpeed = player.field_71075_bZ.func_75093_a();
        d.invisible = player.func_82150_aj();
        for (Map.Entry<Integer, BlockPos> e : player.getBedLocations().entrySet()) {
            BlockPos p = e.getValue();
            d.beds.put(e.getKey(), new int[] {p.func_177958_n(), p.func_177956_o(), p.func_177952_p()});
            d.bedForced.put(e.getKey(), player.isSpawnForced(e.getKey()));
        }
        try {
            field_75771_c.mkdirs();
            File tmp = new File(field_75771_c, player.func_110124_au() + ".json.tmp");
            try (Writer w = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.UTF_8)) {
                GSON.toJson(d, w);
            }
            Files.move(tmp.toPath(), file(player).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            System.err.println("Failed to save player data for " + player.func_70005_c_() + ": " + e);
        }
    }

    @Override
    public synchronized boolean func_75752_b(EntityPlayer player) {
        File f = file(player);
        if (!f.exists())
            return false;
        Data d;
        try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            d = GSON.fromJson(r, Data.class);
        } catch (IOException | RuntimeException e) {
            System.err.println("Failed to load player data for " + player.func_70005_c_() + ": " + e);
            return false;
        }
        if (d == null)
            return false;
        player.func_70012_b(d.x, d.y, d.z, d.yaw, d.pitch);
        player.field_71093_bK = d.dimension;
        MinecraftServer server = MinecraftServer.func_71276_C();
        if (server != null && server.func_71218_a(d.dimension) != null)
            player.field_70170_p = server.func_71218_a(d.dimension);
        player.func_70606_j(d.health);
        FoodStats food = player.func_71024_bL();
        food.func_75114_a(d.foodLevel);
        food.func_75119_b(d.saturation);
        copy(d.main, player.field_71071_by.field_70462_a);
        copy(d.armor, player.field_71071_by.field_70460_b);
        player.field_71071_by.field_70461_c = d.selectedSlot;
        if (player instanceof EntityPlayerMP mp)
            mp.field_71134_c.func_73076_a(GameType.func_77146_a(d.gameType));
        player.field_71075_bZ.field_75100_b = d.flying;
        player.field_71075_bZ.field_75101_c = d.allowFlying;
        player.field_71075_bZ.field_75102_a = d.disableDamage;
        player.field_71075_bZ.field_75098_d = d.gameType == 1;
        player.field_71075_bZ.func_75092_a(d.flySpeed);
        player.field_71075_bZ.func_82877_b(d.walkSpeed);
        player.func_82142_c(d.invisible);
        if (d.beds != null)
            for (Map.Entry<Integer, int[]> e : d.beds.entrySet())
                player.setSpawnChunk(new BlockPos(e.getValue()[0], e.getValue()[1], e.getValue()[2]),
                        d.bedForced != null && Boolean.TRUE.equals(d.bedForced.get(e.getKey())), e.getKey());
        return true;
    }

    private static void copy(ItemStack[] from, ItemStack[] to) {
        java.util.Arrays.fill(to, null);
        if (from != null)
            System.arraycopy(from, 0, to, 0, Math.min(from.length, to.length));
    }

    @Override
    public String[] func_75754_f() {
        String[] names = field_75771_c.list((dir, name) -> name.endsWith(".json"));
        if (names == null)
            return new String[0];
        for (int i = 0; i < names.length; i++)
            names[i] = names[i].substring(0, names[i].length() - 5);
        return names;
    }
}
