package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Toutiao ad SDK's ad request description (an ad service, not rebuilt): holds
 * what the caller asked for; the stand-in ad client reads the code id and the ad count.
 */
public class AdSlot {
    String codeId;
    int adCount = 1;
    float expressWidth;
    float expressHeight;
    int imageWidth;
    int imageHeight;
    boolean supportDeepLink;
    int orientation;
    int nativeAdType;
    String rewardName;
    int rewardAmount;
    String userId;

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.expressWidth = width;
            mSlot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            mSlot.imageWidth = width;
            mSlot.imageHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            mSlot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            mSlot.adCount = adCount;
            return this;
        }

        public Builder setOrientation(int orientation) {
            mSlot.orientation = orientation;
            return this;
        }

        public Builder setNativeAdType(int nativeAdType) {
            mSlot.nativeAdType = nativeAdType;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            mSlot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            mSlot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            mSlot.userId = userId;
            return this;
        }

        /**
         * Hands back the one slot this builder has been filling, so every build() call returns the
         * same object and later setter calls still change it, unlike the Toutiao ad SDK, whose
         * build() makes a new AdSlot.
         */
        public AdSlot build() {
            return mSlot;
        }
    }
}
