// Stand-in console (not part of Minecraft): starts the stand-in dedicated server, loads the mods through their
// life cycle and drives players from lines of standard input, printing what they receive.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.client.CPacketChatMessage;
import net.minecraft.network.play.server.S2DPacketOpenWindow;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.network.play.server.SPacketDisconnect;
import net.minecraft.network.play.server.SPacketOpenWindow;
import net.minecraft.network.play.server.SPacketSpawnGlobalEntity;
import net.minecraft.network.play.server.SPacketSpawnPlayer;
import net.minecraft.network.play.server.SPacketTimeUpdate;
import net.minecraft.scoreboard.IScoreCriteria;
import net.minecraft.scoreboard.ScoreCriteria;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.Loader;

public class Console {
    public static DedicatedServer server;

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (server != null && (line = in.readLine()) != null) {
            try {
                handle(line);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
        }
        if (server != null)
            stop();
        System.exit(0);
    }

    /** Starts the server and the mods as a dedicated server does; the working directory is the run folder. */
    public static synchronized DedicatedServer start() {
        if (System.getProperty("org.apache.logging.log4j.level") == null)
            System.setProperty("org.apache.logging.log4j.level", "INFO");
        NetworkManager.delivered = Console::print;
        Loader loader = Loader.instance();
        loader.loadMods();
        server = new DedicatedServer();
        loader.preInit();
        loader.init();
        loader.serverStarting(server);
        return server;
    }

    public static synchronized void stop() {
        Loader.instance().serverStopping();
        server.stop();
        Loader.instance().serverStopped();
        server = null;
        System.out.println("Server stopped");
    }

    public static EntityPlayerMP player(String name) {
        EntityPlayerMP p = server.func_184103_al().func_152612_a(name);
        if (p == null)
            throw new IllegalArgumentException("no player " + name + " online");
        return p;
    }

    public static void handle(String line) {
        String raw = line;
        line = line.trim();
        if (line.isEmpty())
            return;
        if (line.startsWith("/")) {
            server.func_71187_D().func_71556_a(server, line);
            return;
        }
        String[] a = line.split(" +");
        switch (a[0]) {
            case "join" -> server.func_184103_al().login(a[1]);
            case "leave" -> server.func_184103_al().logout(player(a[1]));
            case "op" -> server.func_184103_al().func_152605_a(player(a[1]).func_146103_bH());
            case "move" -> {
                EntityPlayerMP p = player(a[1]);
                if (a.length > 5 && Integer.parseInt(a[5]) != p.field_71093_bK)
                    p.func_71027_c(Integer.parseInt(a[5]));
                if (a.length > 7) {
                    p.field_70177_z = Float.parseFloat(a[6]);
                    p.field_70125_A = Float.parseFloat(a[7]);
                }
                p.func_70634_a(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
            }
            case "block" -> {
                WorldServer w = DimensionManager.getWorld(a.length > 5 ? Integer.parseInt(a[4]) : 0);
                w.setSolid(new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])), a[a.length - 1].equals("solid"));
            }
            case "hold" -> {
                EntityPlayerMP p = player(a[1]);
                p.field_71071_by.field_70462_a[p.field_71071_by.field_70461_c] = stack(a, 2);
            }
            case "drop" -> {
                EntityPlayerMP p = player(a[1]);
                p.field_70170_p.func_72838_d(new EntityItem(p.field_70170_p, p.field_70165_t, p.field_70163_u, p.field_70161_v, stack(a, 2)));
            }
            case "put" -> player(a[1]).field_71070_bA.putStack(Integer.parseInt(a[2]), stack(a, 3));
            case "close" -> player(a[1]).closeScreen();
            case "sleep" -> {
                EntityPlayerMP p = player(a[1]);
                p.trySleep(new BlockPos((int) Math.floor(p.field_70165_t), (int) Math.floor(p.field_70163_u), (int) Math.floor(p.field_70161_v)));
            }
            case "wake" -> player(a[1]).func_70999_a(false, true, true);
            case "attack" -> player(a[1]).attack(player(a[2]));
            case "click" -> player(a[1]).interact(player(a[2]));
            case "objective" -> {
                IScoreCriteria c = IScoreCriteria.INSTANCES.get(a[2]);
                net.minecraft.scoreboard.Scoreboard.SERVER.addObjective(a[1], c != null ? c : new ScoreCriteria(a[2]));
            }
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--)
                    server.tick();
            }
            case "wait" -> {
                long end = System.currentTimeMillis() + (long) (Double.parseDouble(a[1]) * 1000);
                do {
                    server.runTasks();
                    try {
                        Thread.sleep(Math.max(0, Math.min(20, end - System.currentTimeMillis())));
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                } while (System.currentTimeMillis() < end);
                server.runTasks();
            }
            case "status" -> System.out.println(status(player(a[1])));
            case "tab" -> {
                ICommandSender sender = a[1].equals("console") ? server : player(a[1]);
                String[] words = raw.substring(raw.indexOf('/') + 1).split(" ", -1);
                ICommand cmd = ((ServerCommandManager) server.func_71187_D()).func_71555_a().get(words[0]);
                System.out.println(cmd == null ? "[]" : cmd.func_184883_a(server, sender, Arrays.copyOfRange(words, 1, words.length), null).toString());
            }
            case "stop" -> stop();
            default -> player(a[0]).field_71135_a.func_147354_a(new CPacketChatMessage(line.substring(a[0].length() + 1)));
        }
    }

    private static ItemStack stack(String[] a, int i) {
        return new ItemStack(Item.getByName(a[i]), a.length > i + 1 ? Integer.parseInt(a[i + 1]) : 1);
    }

    public static String status(EntityPlayerMP p) {
        long time = -1;
        synchronized (p.field_71135_a.field_147371_a.received) {
            for (Packet packet : p.field_71135_a.field_147371_a.received)
                if (packet instanceof SPacketTimeUpdate t)
                    time = t.getWorldTime();
        }
        String inv = Arrays.stream(p.field_71071_by.field_70462_a).filter(s -> s != null).map(ItemStack::toString).collect(Collectors.joining(", "));
        return String.format("%s at (%.1f, %.1f, %.1f) dim %d look %.1f/%.1f health %.1f food %d saturation %.1f mode %s"
                        + " flying %b mayfly %b god %b walk %.2f fly %.2f invisible %b holding %s inventory [%s] time %d",
                p.func_70005_c_(), p.field_70165_t, p.field_70163_u, p.field_70161_v, p.field_71093_bK, p.field_70177_z, p.field_70125_A,
                p.func_110143_aJ(), p.func_71024_bL().func_75116_a(), p.func_71024_bL().func_75115_e(), p.field_71134_c.func_73081_b(),
                p.field_71075_bZ.field_75100_b, p.field_71075_bZ.field_75101_c, p.field_71075_bZ.field_75102_a,
                p.field_71075_bZ.func_75093_a(), p.field_71075_bZ.func_75094_b(), p.func_82150_aj(),
                p.field_71071_by.func_70448_g(), inv, time);
    }

    private static void print(NetworkManager manager, Packet packet) {
        String name = ((NetHandlerPlayServer) manager.func_150729_e()).field_147369_b.func_70005_c_();
        if (packet instanceof SPacketChat c)
            System.out.println("[" + name + "] " + c.getChatComponent().func_150260_c());
        else if (packet instanceof SPacketDisconnect d)
            System.out.println("[" + name + "] kicked: " + d.getReason().func_150260_c());
        else if (packet instanceof SPacketOpenWindow w)
            System.out.println("[" + name + "] window " + w.getWindowId() + " opened: " + w.getGuiId() + " \"" + w.getWindowTitle().func_150260_c() + "\" " + w.getSlotCount() + " slots");
        else if (packet instanceof S2DPacketOpenWindow w)
            System.out.println("[" + name + "] window " + w.getWindowId() + " opened: \"" + w.getTitle() + "\" " + w.getSlots() + " slots");
        else if (packet instanceof SPacketSpawnGlobalEntity e)
            System.out.printf("[%s] lightning at (%.1f, %.1f, %.1f)%n", name, e.getX(), e.getY(), e.getZ());
        else if (packet instanceof SPacketSpawnPlayer s)
            System.out.println("[" + name + "] sees " + s.getName() + " spawn");
    }
}
