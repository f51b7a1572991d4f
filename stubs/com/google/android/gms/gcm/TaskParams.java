package com.google.android.gms.gcm;

/**
 * Stand-in for the parameters the GCM Network Manager hands a task run.
 */
public class TaskParams {
}
