package com.seltatix.DrabeLioCoreSDK.Models;

import java.util.Date;

/**
 * One opening range of a store schedule, from start to end.
 */
public class StartEndTime {
    private Date startTime;
    private Date endTime;

    public StartEndTime() {
        // empty constructor needed for the parceler
    }

    public StartEndTime(Date startTime, Date endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }
}
