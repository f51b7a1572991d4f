/*
 * Groups reward items into a hot list, a limits list and one preferential item, all read-only.
 */
package com.pelnefen.game.cgc.bean;

import java.util.List;

public class RewardListBean {
    private List<RewardItemBean> hot;
    private List<RewardItemBean> limits;
    private RewardItemBean preferential;

    public List<RewardItemBean> getHot() {
        return hot;
    }

    public List<RewardItemBean> getLimits() {
        return limits;
    }

    public RewardItemBean getPreferential() {
        return preferential;
    }
}
