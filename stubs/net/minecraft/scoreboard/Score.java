// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.scoreboard;

public class Score {
    private final Scoreboard scoreboard;
    private final ScoreObjective objective;
    private final String playerName;
    private volatile int points;

    public Score(Scoreboard scoreboard, ScoreObjective objective, String playerName) {
        this.scoreboard = scoreboard;
        this.objective = objective;
        this.playerName = playerName;
    }

    public void func_96647_c(int points) {
        this.points = points;
    }

    public int func_96652_c() {
        return points;
    }

    public ScoreObjective func_96645_d() {
        return objective;
    }

    public String func_96653_e() {
        return playerName;
    }

    public Scoreboard func_96650_f() {
        return scoreboard;
    }

    @Override
    public String toString() {
        return playerName + "=" + points;
    }
}
