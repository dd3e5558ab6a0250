/*
 * Traces a ray from an entity's eyes along its look direction and returns whatever the world's ray
 * trace reports.
 */
package com.telrotro.CoreIO.util;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

public class Utils {
	public static MovingObjectPosition rayTrace(EntityLivingBase entity) {
		// Reach is the config manager value × 16 / cos(pitch) + 10: for a value of 10, pitch 0
		// gives 170, while pitch 60 gives 330, which is then capped at 256.
		double length = MinecraftServer.func_71276_C().func_71203_ab().func_72395_o() * 16 / Math.cos(Math.toRadians(Math.abs(entity.field_70125_A))) + 10;
		System.out.println(entity.field_70125_A);
		System.out.println(length);
		if (length > 256)
			length = 256;
		// The ray starts at eye height, not at the feet.
		Vec3 start = Vec3.func_72443_a(entity.field_70165_t, entity.field_70163_u + entity.func_70047_e(), entity.field_70161_v);
		Vec3 direction = entity.func_70676_i(1);
		Vec3 end = start.func_72441_c(direction.field_72450_a * length, direction.field_72448_b * length, direction.field_72449_c * length);
		return entity.field_70170_p.func_147447_a(start, end, false, false, true);
	}
}
