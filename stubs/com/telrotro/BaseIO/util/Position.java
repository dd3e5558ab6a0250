// Replacement of the BaseIO library mod (not the original): a point in a dimension with a view direction (Gson-stored).
package com.telrotro.BaseIO.util;

import java.util.Locale;
import java.util.Objects;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Position {
    public static final Position NULL = new Position(0, 0, 0, 0, 0, 0);

    public double x, y, z;
    public int dim;
    public float yaw, pitch;

    public Position(double x, double y, double z, int dim, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dim = dim;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public Position(Entity e) {
        this(e.field_70165_t, e.field_70163_u, e.field_70161_v, e.field_71093_bK, e.field_70177_z, e.field_70125_A);
    }

    public Position(ICommandSender sender) {
        if (sender instanceof Entity e) {
            set(new Position(e));
        } else {
            BlockPos p = sender.func_180425_c();
            World w = sender.func_130014_f_();
            set(new Position(p, w == null ? 0 : w.field_73011_w.getDimension()));
        }
    }

    public Position(BlockPos pos, int dim) {
        this(pos == null ? NULL.x : pos.func_177958_n() + 0.5, pos == null ? NULL.y : pos.func_177956_o(),
                pos == null ? NULL.z : pos.func_177952_p() + 0.5, pos == null ? NULL.dim : dim, 0, 0);
    }

    private void set(Position p) {
        x = p.x; y = p.y; z = p.z; dim = p.dim; yaw = p.yaw; pitch = p.pitch;
    }

    public boolean equalsRough(Position p) {
        return p != null && dim == p.dim && Math.floor(x) == Math.floor(p.x) && Math.floor(y) == Math.floor(p.y)
                && Math.floor(z) == Math.floor(p.z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Position p && Double.compare(x, p.x) == 0 && Double.compare(y, p.y) == 0
                && Double.compare(z, p.z) == 0 && dim == p.dim && Float.compare(yaw, p.yaw) == 0
                && Float.compare(pitch, p.pitch) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z, dim, yaw, pitch);
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "DIM %d (%.1f, %.1f, %.1f)", dim, x, y, z);
    }
}
