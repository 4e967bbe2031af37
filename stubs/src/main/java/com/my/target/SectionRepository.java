// Stand-in for the myTarget SDK: holds sections loaded ahead, by slot id, each to be taken once.
package com.my.target;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SectionRepository {
    private static final SectionRepository instance = new SectionRepository();
    private final Map<String, InterstitialSection> sections = new ConcurrentHashMap<>();

    private SectionRepository() {
    }

    public static SectionRepository getInstance() {
        return instance;
    }

    public void put(String slotId, InterstitialSection section) {
        sections.put(slotId, section);
    }

    /**
     * Takes the section held for the slot, or gives the section passed when none is held.
     */
    public AdSectionBase fetch(String slotId, SectionItem sectionItem, InterstitialSection section, AdConfig adConfig,
                               ParamsProvider paramsProvider, Request request, Context context) {
        InterstitialSection held = sections.remove(slotId);
        return held != null ? held : section;
    }
}
