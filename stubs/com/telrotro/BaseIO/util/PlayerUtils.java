// Replacement of the BaseIO library mod (not the original): player lookups (online and offline) and teleports.
package com.telrotro.BaseIO.util;

import com.mojang.authlib.GameProfile;
import com.telrotro.BaseIO.events.PlayerTeleportEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.IPlayerFileData;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.UsernameCache;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

public class PlayerUtils {
    static MinecraftServer server() {
        return FMLCommonHandler.instance().getMinecraftServerInstance();
    }

    private static PlayerList list() {
        MinecraftServer server = server();
        return server == null ? null : server.func_184103_al();
    }

    public static EntityPlayerMP getPlayer(String name) {
        PlayerList list = list();
        return name == null || list == null ? null : list.func_152612_a(name);
    }

    public static EntityPlayerMP getPlayer(UUID uuid) {
        PlayerList list = list();
        return uuid == null || list == null ? null : list.func_177451_a(uuid);
    }

    public static EntityPlayerMP getPlayer(GameProfile profile) {
        if (profile == null) return null;
        EntityPlayerMP player = getPlayer(profile.getId());
        return player != null ? player : getPlayer(profile.getName());
    }

    public static UUID getUUID(String name) {
        EntityPlayerMP player = getPlayer(name);
        if (player != null) return player.func_110124_au();
        if (name == null) return null;
        for (Map.Entry<UUID, String> e : UsernameCache.getMap().entrySet())
            if (name.equalsIgnoreCase(e.getValue())) return e.getKey();
        return null;
    }

    public static String getName(UUID uuid) {
        EntityPlayerMP player = getPlayer(uuid);
        return player != null ? player.func_70005_c_() : uuid == null ? null : UsernameCache.getLastKnownUsername(uuid);
    }

    public static GameProfile getGameProfile(String name) {
        EntityPlayerMP player = getPlayer(name);
        if (player != null) return player.func_146103_bH();
        UUID uuid = getUUID(name);
        return uuid == null ? null : new GameProfile(uuid, UsernameCache.getLastKnownUsername(uuid));
    }

    public static EntityPlayerMP getOfflinePlayer(String name) {
        EntityPlayerMP player = getPlayer(name);
        GameProfile profile;
        if (player != null || (profile = getGameProfile(name)) == null || list() == null) return player;
        player = list().func_148545_a(profile);
        Object files = ReflectionHelper.getPrivateValue(PlayerList.class, list(), "field_72412_k", "playerNBTManagerObj");
        if (files instanceof IPlayerFileData data) data.func_75752_b(player);
        return player;
    }

    public static List<String> getOnlinePlayerList() {
        List<String> names = new ArrayList<>();
        PlayerList list = list();
        if (list != null) for (EntityPlayerMP p : list.func_181057_v()) names.add(p.func_70005_c_());
        return names;
    }

    public static boolean teleportPlayer(ICommandSender sender, Position pos) {
        return sender instanceof EntityPlayerMP player && pos != null
                && teleportPlayer(player, pos.dim, pos.x, pos.y, pos.z, pos.yaw, pos.pitch);
    }

    public static boolean teleportPlayer(EntityPlayerMP player, int dim, double x, double y, double z, float yaw, float pitch) {
        World world = player == null ? null : DimensionManager.getWorld(dim);
        if (world == null) return false;
        BlockPos feet = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        BlockPos head = new BlockPos((int) Math.floor(x), (int) Math.floor(y) + 1, (int) Math.floor(z));
        if (isSolid(world, feet) || isSolid(world, head)) return false;
        Position oldPos = new Position(player);
        if (player.field_71093_bK != dim) player.func_71027_c(dim);
        MinecraftForge.EVENT_BUS.post(new PlayerTeleportEvent(player, oldPos));
        player.field_70177_z = yaw;
        player.field_70125_A = pitch;
        player.func_70634_a(x, y, z);
        return true;
    }

    private static boolean isSolid(World world, BlockPos pos) {
        return world.func_180495_p(pos).func_185890_d(world, pos) != null;
    }
}
