/*
 * Adds one string, chartRoomId, to the inherited msg and result; it is null until set.
 */
package com.androidkun.frame.entity.result;

public class ChatRoomResult extends BaseResult {

    private String chartRoomId;

    public String getChartRoomId() {
        return chartRoomId;
    }

    public void setChartRoomId(String chartRoomId) {
        this.chartRoomId = chartRoomId;
    }
}
