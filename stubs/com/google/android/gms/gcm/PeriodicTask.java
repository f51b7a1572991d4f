package com.google.android.gms.gcm;

/**
 * Stand-in for a GCM Network Manager periodic task.
 */
public class PeriodicTask {
    private Class<? extends GcmTaskService> mService;
    private long mPeriod;
    private long mFlex;
    private String mTag;
    private boolean mPersisted;

    public static class Builder {
        private final PeriodicTask mTask = new PeriodicTask();

        public Builder setService(Class<? extends GcmTaskService> service) {
            mTask.mService = service;
            return this;
        }

        public Builder setPeriod(long seconds) {
            mTask.mPeriod = seconds;
            return this;
        }

        public Builder setFlex(long seconds) {
            mTask.mFlex = seconds;
            return this;
        }

        public Builder setTag(String tag) {
            mTask.mTag = tag;
            return this;
        }

        public Builder setPersisted(boolean persisted) {
            mTask.mPersisted = persisted;
            return this;
        }

        public PeriodicTask build() {
            // No checks here, unlike Play services, which throws when service, tag or period is
            // missing.
            return mTask;
        }
    }
}
