// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.scoreboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard {
    /** Stand-in: the one scoreboard of the server (EntityPlayer.func_96123_co() and World.func_96441_U() return it). */
    public static final Scoreboard SERVER = new Scoreboard();

    private final Map<String, ScoreObjective> objectives = new LinkedHashMap<>();
    private final Map<String, Map<ScoreObjective, Score>> scores = new LinkedHashMap<>();

    /** Stand-in: creates the objective, or returns the existing one of that name. */
    public synchronized ScoreObjective addObjective(String name, IScoreCriteria criteria) {
        return objectives.computeIfAbsent(name, n -> new ScoreObjective(this, n, criteria));
    }

    public synchronized ScoreObjective func_96518_b(String name) {
        return objectives.get(name);
    }

    public synchronized Collection<ScoreObjective> func_96514_c() {
        return new ArrayList<>(objectives.values());
    }

    public synchronized Collection<ScoreObjective> func_96520_a(IScoreCriteria criteria) {
        List<ScoreObjective> result = new ArrayList<>();
        for (ScoreObjective objective : objectives.values())
            if (objective.func_96680_c().func_96636_a().equals(criteria.func_96636_a())) result.add(objective);
        return result;
    }

    public synchronized Score func_96529_a(String playerName, ScoreObjective objective) {
        return scores.computeIfAbsent(playerName, n -> new LinkedHashMap<>())
                .computeIfAbsent(objective, o -> new Score(this, o, playerName));
    }

    /** Scores of one objective (copy). */
    public synchronized Collection<Score> func_96534_i(ScoreObjective objective) {
        List<Score> result = new ArrayList<>();
        for (Map<ScoreObjective, Score> byObjective : scores.values()) {
            Score score = byObjective.get(objective);
            if (score != null) result.add(score);
        }
        return result;
    }
}
