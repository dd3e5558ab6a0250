// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.entity.player;

import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerChest;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.server.SPacketChangeGameState;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.network.play.server.SPacketCloseWindow;
import net.minecraft.network.play.server.SPacketOpenWindow;
import net.minecraft.network.play.server.SPacketPlayerAbilities;
import net.minecraft.network.play.server.SPacketWindowItems;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;
import net.minecraft.world.WorldSettings;

public class EntityPlayerMP extends EntityPlayer implements IContainerListener {
    public final MinecraftServer field_71133_b;
    public final PlayerInteractionManager field_71134_c;
    public NetHandlerPlayServer field_71135_a;
    public int field_71138_i;
    public int field_71139_cq;
    private String field_71148_cg = "en_US";

    public EntityPlayerMP(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractionManager interactionManager) {
        super(world, profile);
        this.field_71133_b = server;
        this.field_71134_c = interactionManager;
        interactionManager.field_73090_b = this;
    }

    public MinecraftServer func_184102_h() {
        return field_71133_b;
    }

    public String func_71114_r() {
        return "127.0.0.1";
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        if (field_71135_a != null)
            field_71135_a.func_147359_a(new SPacketChat(component, (byte) 0));
    }

    @Override
    public void func_71016_p() {
        if (field_71135_a != null)
            field_71135_a.func_147359_a(new SPacketPlayerAbilities(field_71075_bZ));
    }

    public void func_71033_a(GameType type) {
        field_71134_c.func_73076_a(type);
        int id = type.func_77148_a();
        boolean creative = id == 1, spectator = id == 3;
        field_71075_bZ.field_75101_c = creative || spectator;
        field_71075_bZ.field_75102_a = creative || spectator;
        field_71075_bZ.field_75098_d = creative;
        field_71075_bZ.field_75100_b = spectator;
        if (field_71135_a != null)
            field_71135_a.func_147359_a(new SPacketChangeGameState(3, id));
        func_71016_p();
    }

    public void func_71033_a(WorldSettings.GameType type) {
        func_71033_a(GameType.func_77146_a(type.func_77148_a()));
    }

    public void func_71027_c(int dimension) {
        WorldServer target = field_71133_b.func_71218_a(dimension);
        if (target == field_70170_p)
            return;
        PlayerList.removeFromWorld(this, field_70170_p);
        field_70170_p = target;
        field_71093_bK = target.field_73011_w.getDimension();
        field_71134_c.field_73092_a = target;
        PlayerList.addToWorld(this, target);
        func_70634_a(field_70165_t, field_70163_u, field_70161_v);
    }

    @Override
    public void func_70634_a(double x, double y, double z) {
        if (field_71135_a != null)
            field_71135_a.func_147364_a(x, y, z, field_70177_z, field_70125_A);
        else
            super.func_70634_a(x, y, z);
    }

    public void func_71117_bO() {
        field_71139_cq = field_71139_cq % 100 + 1;
    }

    @Override
    public void func_71007_a(IInventory inventory) {
        if (field_71070_bA != field_71069_bz)
            closeScreen();
        func_71117_bO();
        if (field_71135_a != null)
            field_71135_a.func_147359_a(new SPacketOpenWindow(field_71139_cq, "minecraft:container", inventory.func_145748_c_(), inventory.func_70302_i_()));
        field_71070_bA = new ContainerChest(field_71071_by, inventory, this);
        field_71070_bA.field_75152_c = field_71139_cq;
        field_71070_bA.func_75132_a(this);
    }

    @Override
    public void closeScreen() {
        if (field_71135_a != null)
            field_71135_a.func_147359_a(new SPacketCloseWindow(field_71070_bA.field_75152_c));
        super.closeScreen();
    }

    @Override
    public void func_71110_a(Container container, List<ItemStack> items) {
        if (field_71135_a != null)
            field_71135_a.func_147359_a(new SPacketWindowItems(container.field_75152_c, items));
    }

    public String getLanguage() {
        return field_71148_cg;
    }
}
