// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.server.management;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketSpawnPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.IPlayerFileData;
import net.minecraft.world.storage.SaveHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.UsernameCache;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class PlayerList extends ServerConfigurationManager {
    private final IPlayerFileData field_72412_k;

    public PlayerList(MinecraftServer server) {
        super(server);
        field_72412_k = new SaveHandler(new File(server.func_71270_I()));
    }

    public List<EntityPlayerMP> func_181057_v() {
        return field_72404_b;
    }

    public void func_148539_a(ITextComponent component) {
        field_72400_f.func_145747_a(component);
        for (EntityPlayerMP p : field_72404_b)
            p.func_145747_a(component);
    }

    /**
     * Joins by name alone, with the offline-mode UUID and no connection; the real list is entered
     * from a network login.
     */
    public synchronized EntityPlayerMP login(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        GameProfile profile = new GameProfile(id, name);
        UserListBansEntry ban = func_152608_h().func_152683_b(profile);
        if (ban != null) {
            Date end = ban.func_73680_d();
            if (end == null || end.after(new Date())) {
                field_72400_f.func_145747_a(new TextComponentString("Disconnecting " + name + ": You are banned from this server. Reason: "
                        + ban.getReason() + (end == null ? "" : " (until " + end + ")")));
                return null;
            }
            func_152608_h().func_152684_c(profile);
        }
        EntityPlayerMP old = func_177451_a(id);
        if (old != null)
            old.field_71135_a.func_147360_c("You logged in from another location");
        UsernameCache.setUsername(id, name);
        EntityPlayerMP player = func_148545_a(profile);
        boolean known = field_72412_k.func_75752_b(player);
        WorldServer world = field_72400_f.func_71218_a(player.field_71093_bK);
        player.field_70170_p = world;
        player.field_71093_bK = world.field_73011_w.getDimension();
        player.field_71134_c.field_73092_a = world;
        if (!known) {
            BlockPos spawn = world.func_175694_M();
            player.func_70012_b(spawn.func_177958_n() + 0.5, spawn.func_177956_o(), spawn.func_177952_p() + 0.5, 0, 0);
        }
        new NetHandlerPlayServer(field_72400_f, new NetworkManager(), player);
        field_72404_b.add(player);
        addToWorld(player, world);
        func_148539_a(new TextComponentTranslation("multiplayer.player.joined", player.func_145748_c_()));
        try {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        } catch (RuntimeException ignored) {
            // already logged by the event bus; the login goes on as on a real server
        }
        player.func_71016_p();
        for (EntityPlayerMP other : field_72404_b) {
            if (other == player)
                continue;
            other.field_71135_a.func_147359_a(new SPacketSpawnPlayer(player));
            player.field_71135_a.func_147359_a(new SPacketSpawnPlayer(other));
        }
        return player;
    }

    public synchronized void logout(EntityPlayerMP player) {
        if (!field_72404_b.contains(player))
            return;
        try {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        } catch (RuntimeException ignored) {
            // already logged by the event bus
        }
        field_72412_k.func_75753_a(player);
        removeFromWorld(player, player.field_70170_p);
        field_72404_b.remove(player);
        player.field_71135_a.field_147371_a.func_150718_a(new TextComponentString("Disconnected"));
        func_148539_a(new TextComponentTranslation("multiplayer.player.left", player.func_145748_c_()));
    }

    public static void addToWorld(EntityPlayer player, World world) {
        world.func_72838_d(player);
        if (!world.field_73010_i.contains(player))
            world.field_73010_i.add(player);
        if (!world.field_72996_f.contains(player))
            world.field_72996_f.add(player);
    }

    public static void removeFromWorld(EntityPlayer player, World world) {
        if (world == null)
            return;
        world.func_72900_e(player);
        world.field_73010_i.remove(player);
        world.field_72996_f.remove(player);
    }
}
