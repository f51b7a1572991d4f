/*
 * Plain data holder for one game task as read from JSON by Gson. The snake_case field names are
 * the JSON keys, since Gson maps fields by name here.
 */
package com.vallavan.lib.leto.mgc.bean;

/**
 * One coin task of a game, filled by Gson. Type 2 tasks pay their own amount; other types ask the
 * server. taskState: 1 not achieved, 2/4 achieved, 3 claimed, 5 claimable. Times are in seconds.
 */
public class GameTask {
    private int task_id;
    private int type;
    private String title;
    private String desc;
    private int amount;
    private String cur_progress;
    /**
     * TaskCoinHelper.getTaskList compares this with the play time: a task is due once this is at
     * most that time.
     */
    private int progress;
    private long begin_time;
    private long end_time;
    private int taskState;
    public int op;

    public int getTask_id() {
        return task_id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getAmount() {
        return amount;
    }

    public String getCur_progress() {
        return cur_progress;
    }

    public int getProgress() {
        return progress;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getTaskState() {
        return taskState;
    }

    /**
     * The only setter, so the task state can be changed locally after parsing.
     */
    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }
}
