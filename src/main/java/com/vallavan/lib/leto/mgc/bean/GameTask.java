package com.vallavan.lib.leto.mgc.bean;

/**
 * A coin task of a game; a play-time task is done after {@code progress} seconds of play.
 */
public class GameTask {
    private int task_id;
    private String title;
    private int amount;
    private int progress;

    public int getTask_id() {
        return task_id;
    }

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    public int getProgress() {
        return progress;
    }
}
