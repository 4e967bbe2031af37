// Stand-in for the myTarget SDK: the tracking URLs of a banner.
package com.my.target;

import java.util.ArrayList;
import java.util.List;

public class StatHolder {
    private final List<Stat> stats = new ArrayList<>();

    public void addStat(Stat stat) {
        stats.add(stat);
    }

    /**
     * The stats of a type, in the order added.
     */
    public List<Stat> getStats(String type) {
        List<Stat> result = new ArrayList<>();
        for (Stat stat : stats) {
            if (stat.getType().equals(type)) result.add(stat);
        }
        return result;
    }
}
