// Stand-in for the myTarget SDK: a mediation answer: the networks to try in order, each with the
// ad it returned (parsed by the format's parser), if any.
package com.my.target;

import java.util.ArrayList;
import java.util.List;

public class MediationAd {
    private final List<String> networks = new ArrayList<>();
    private final List<AdSectionBase> ads = new ArrayList<>();

    public void addNetwork(String name, AdSectionBase ad) {
        networks.add(name);
        ads.add(ad);
    }

    public List<String> getNetworks() {
        return networks;
    }

    /**
     * Valid with at least one network to try.
     */
    public boolean isValid() {
        return !networks.isEmpty();
    }
}
