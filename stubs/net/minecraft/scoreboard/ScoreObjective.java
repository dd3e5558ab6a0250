// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.scoreboard;

public class ScoreObjective {
    private final Scoreboard scoreboard;
    private final String name;
    private final IScoreCriteria criteria;

    public ScoreObjective(Scoreboard scoreboard, String name, IScoreCriteria criteria) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.criteria = criteria;
    }

    public Scoreboard func_96682_a() {
        return scoreboard;
    }

    public String func_96679_b() {
        return name;
    }

    public IScoreCriteria func_96680_c() {
        return criteria;
    }

    @Override
    public String toString() {
        return "ScoreObjective{name=" + name + ", criteria=" + criteria.func_96636_a() + "}";
    }
}
