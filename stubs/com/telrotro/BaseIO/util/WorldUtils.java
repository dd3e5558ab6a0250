// Replacement of the BaseIO library mod (not the original): world lookup by id or name, and the player's line of sight.
package com.telrotro.BaseIO.util;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

public class WorldUtils {
    private static final double REACH = 256;

    public static World getWorld(String idOrName) {
        if (idOrName == null) return null;
        String s = idOrName.trim();
        if (s.regionMatches(true, 0, "DIM", 0, 3)) s = s.substring(3);
        Integer id;
        try {
            id = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            id = getID(idOrName.trim());
        }
        return id == null ? null : DimensionManager.getWorld(id);
    }

    public static Integer getID(String worldName) {
        if (worldName == null) return null;
        return switch (worldName.toLowerCase()) {
            case "world" -> 0;
            case "world_nether" -> -1;
            case "world_the_end" -> 1;
            default -> null;
        };
    }

    public static RayTraceResult rayTrace(EntityPlayerMP player) {
        double yaw = Math.toRadians(player.field_70177_z), pitch = Math.toRadians(player.field_70125_A);
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        Vec3d from = new Vec3d(player.field_70165_t, player.field_70163_u + 1.62, player.field_70161_v);
        Vec3d to = from.func_72441_c(dx * REACH, dy * REACH, dz * REACH);
        RayTraceResult res = player.field_70170_p == null ? null : player.field_70170_p.func_72933_a(from, to);
        if (res != null) return res;
        BlockPos end = new BlockPos((int) Math.floor(to.field_72450_a), (int) Math.floor(to.field_72448_b), (int) Math.floor(to.field_72449_c));
        return new RayTraceResult(RayTraceResult.Type.MISS, to, end);
    }
}
