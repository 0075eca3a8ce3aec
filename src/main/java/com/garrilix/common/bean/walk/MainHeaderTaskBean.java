package com.garrilix.common.bean.walk;

/**
 * A floating task slot of the header: its type ("lmkhb", "zfblxj" or gold), name, the seconds it still cools
 * ({@code times}) and, for cash slots, the claims left today.
 */
public class MainHeaderTaskBean {
    private String task_id;
    private String type;
    private String name;
    private int times;
    private Integer remain_num;

    public String getTask_id() {
        return task_id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getTimes() {
        return times;
    }

    public Integer getRemain_num() {
        return remain_num;
    }
}
