// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.scoreboard;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface IScoreCriteria {
    /** Stand-in registry: every ScoreCriteria by name. */
    Map<String, IScoreCriteria> INSTANCES = new ConcurrentHashMap<>();
    IScoreCriteria DUMMY = new ScoreCriteria("dummy");

    String func_96636_a();
}
