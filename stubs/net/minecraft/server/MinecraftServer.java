// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import net.minecraft.command.ICommandManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.ServerStatusResponse;
import net.minecraft.network.play.server.SPacketTimeUpdate;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.management.PlayerList;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public abstract class MinecraftServer implements ICommandSender {
    private static MinecraftServer instance;

    public WorldServer[] field_71305_c = new WorldServer[0];
    public final long[] field_71311_j = new long[100];
    public Map<Integer, long[]> worldTickTimes = new ConcurrentHashMap<>();
    public final List<String> consoleReceived = Collections.synchronizedList(new ArrayList<>());
    private final ServerStatusResponse field_147147_p = new ServerStatusResponse();
    private final ServerCommandManager field_71321_q;
    private final PlayerList field_71318_t;
    protected String field_71294_K = "world";
    private String field_71286_C = "A Minecraft Server";
    private int field_71315_w;
    private final ConcurrentLinkedQueue<ListenableFutureTask<Object>> tasks = new ConcurrentLinkedQueue<>();
    private final Thread serverThread = Thread.currentThread();

    public MinecraftServer() {
        instance = this;
        field_147147_p.func_151315_a(new TextComponentString(field_71286_C));
        field_71321_q = new ServerCommandManager(this);
        field_71318_t = new PlayerList(this);
    }

    public static MinecraftServer func_71276_C() {
        return instance;
    }

    public PlayerList func_184103_al() {
        return field_71318_t;
    }

    public ServerConfigurationManager func_71203_ab() {
        return field_71318_t;
    }

    public ICommandManager func_71187_D() {
        return field_71321_q;
    }

    /**
     * A dimension not found gives the first world, or null when there are none; Forge's server
     * loads the missing dimension instead.
     */
    public WorldServer func_71218_a(int dim) {
        for (WorldServer w : field_71305_c)
            if (w.field_73011_w.getDimension() == dim)
                return w;
        return field_71305_c.length > 0 ? field_71305_c[0] : null;
    }

    public String[] func_71213_z() {
        return field_71318_t.func_181057_v().stream().map(EntityPlayer::func_70005_c_).toArray(String[]::new);
    }

    public boolean func_71262_S() {
        return false;
    }

    public String func_71270_I() {
        return field_71294_K;
    }

    public void func_71205_p(String motd) {
        field_71286_C = motd;
    }

    public String func_71273_Y() {
        return field_71286_C;
    }

    public Scoreboard getScoreboard() {
        return field_71305_c.length > 0 ? field_71305_c[0].func_96441_U() : Scoreboard.SERVER;
    }

    public ServerStatusResponse func_147134_at() {
        return field_147147_p;
    }

    public int func_71259_af() {
        return field_71315_w;
    }

    @Override
    public void func_145747_a(ITextComponent c) {
        // Messages are kept in consoleReceived and printed, where the real server writes them to
        // its log.
        String text = c.func_150260_c();
        consoleReceived.add(text);
        System.out.println("[Server] " + text);
    }

    @Override
    public String func_70005_c_() {
        return "Server";
    }

    @Override
    public World func_130014_f_() {
        return field_71305_c.length > 0 ? field_71305_c[0] : null;
    }

    /** addScheduledTask: runs at once on the server thread, else at the next tick or while the console waits. */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        if (Thread.currentThread() == serverThread) {
            task.run();
            return Futures.immediateFuture(null);
        }
        ListenableFutureTask<Object> future = ListenableFutureTask.create(task, null);
        tasks.add(future);
        return future;
    }

    /** Stand-in only: runs the tasks scheduled from other threads, as the server's loop does between ticks. */
    public synchronized void runTasks() {
        ListenableFutureTask<Object> task;
        while ((task = tasks.poll()) != null)
            task.run();
    }

    /**
     * Only world tick events are posted here; the real server also posts ServerTickEvent at the
     * start and end of each tick.
     */
    public synchronized void tick() {
        runTasks();
        long start = System.nanoTime();
        field_71315_w++;
        for (WorldServer world : field_71305_c) {
            long ws = System.nanoTime();
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.START, world));
            boolean cycle = world.func_82736_K().func_82766_b("doDaylightCycle");
            world.advanceTime();
            if (field_71315_w % 20 == 0)
                for (EntityPlayer p : new ArrayList<>(world.field_73010_i))
                    if (p instanceof EntityPlayerMP mp && mp.field_71135_a != null)
                        mp.field_71135_a.func_147359_a(new SPacketTimeUpdate(world.func_82737_E(), world.func_72820_D(), cycle));
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, world));
            worldTickTimes.computeIfAbsent(world.field_73011_w.getDimension(), k -> new long[100])[field_71315_w % 100] = System.nanoTime() - ws;
        }
        field_71311_j[field_71315_w % 100] = System.nanoTime() - start;
    }

    public void stop() {
        for (EntityPlayerMP p : new ArrayList<>(field_71318_t.func_181057_v()))
            field_71318_t.logout(p);
    }
}
