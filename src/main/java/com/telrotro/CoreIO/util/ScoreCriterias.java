/*
 * Holds one shared scoreboard criterion named "ping", created once when the class loads.
 */
package com.telrotro.CoreIO.util;

import net.minecraft.scoreboard.IScoreCriteria;
import net.minecraft.scoreboard.ScoreCriteria;

public class ScoreCriterias {

    public static final IScoreCriteria pingCriteria = new ScoreCriteria("ping");

}
