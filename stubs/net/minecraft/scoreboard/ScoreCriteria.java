// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.scoreboard;

public class ScoreCriteria implements IScoreCriteria {
    private final String name;

    public ScoreCriteria(String name) {
        this.name = name;
        IScoreCriteria.INSTANCES.put(name, this);
    }

    @Override
    public String func_96636_a() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
