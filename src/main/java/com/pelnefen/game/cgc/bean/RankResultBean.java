/*
 * Ranking response that pairs one RankUserBean in personalInfo with a list of RankUserBean entries
 * in ranks, both exposed through getters only.
 */
package com.pelnefen.game.cgc.bean;

import java.util.List;

public class RankResultBean {
    private RankUserBean personalInfo;
    private List<RankUserBean> ranks;

    public RankUserBean getPersonalInfo() {
        return personalInfo;
    }

    public List<RankUserBean> getRanks() {
        return ranks;
    }
}
