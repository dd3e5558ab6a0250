// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.world.storage;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameRules;

public class WorldInfo {
    private final String levelName;
    private final GameRules gameRules = new GameRules();
    private volatile int spawnX = 0;
    private volatile int spawnY = 64;
    private volatile int spawnZ = 0;
    private volatile long totalTime;
    private volatile long worldTime;
    private volatile boolean raining;
    private volatile boolean thundering;
    private volatile int rainTime;
    private volatile int thunderTime;

    public WorldInfo(String levelName) {
        this.levelName = levelName;
    }

    public String func_76065_j() {
        return levelName;
    }

    public GameRules func_82574_x() {
        return gameRules;
    }

    public int func_76079_c() {
        return spawnX;
    }

    public int func_76075_d() {
        return spawnY;
    }

    public int func_76074_e() {
        return spawnZ;
    }

    public void func_176143_a(BlockPos spawn) {
        spawnX = spawn.func_177958_n();
        spawnY = spawn.func_177956_o();
        spawnZ = spawn.func_177952_p();
    }

    public long func_82573_f() {
        return totalTime;
    }

    public void func_82572_b(long time) {
        totalTime = time;
    }

    public long func_76073_f() {
        return worldTime;
    }

    public void func_76068_b(long time) {
        worldTime = time;
    }

    public boolean func_76059_o() {
        return raining;
    }

    public void func_76084_b(boolean raining) {
        this.raining = raining;
    }

    public boolean func_76061_m() {
        return thundering;
    }

    public void func_76069_a(boolean thundering) {
        this.thundering = thundering;
    }

    public int func_76083_p() {
        return rainTime;
    }

    public void func_76080_g(int time) {
        rainTime = time;
    }

    public int func_76071_n() {
        return thunderTime;
    }

    public void func_76090_f(int time) {
        thunderTime = time;
    }
}
