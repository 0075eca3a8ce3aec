package com.garrilix.common.bean.walk;

import java.util.List;

/** The step page's header item: the user's totals, recommended apps, timers and floating task slots. */
public class NewHomeMainUserInfo {
    private NewHomeMainUserInfoDataBean data;
    /** True for a copy kept from an earlier answer. */
    private boolean isCache;
    private List<MainHeaderTaskBean> taskBeanList;

    public NewHomeMainUserInfoDataBean getData() {
        return data;
    }

    public boolean isCache() {
        return isCache;
    }

    public List<MainHeaderTaskBean> getTaskBeanList() {
        return taskBeanList;
    }

    public static class NewHomeMainUserInfoDataBean {
        private Number gold;
        private double xjhb_money;
        private List<JumpAppDataBean> jump_app_data;
        /** Seconds between recommended apps. */
        private Integer app_lunbo_time;
        /** Seconds until the step reward can be taken. */
        private int yundong_red_time;
        private boolean isShowGuideLmk;
        private long sign_hot;
        /** Seconds until the luck red packet can be opened. */
        private int sqhb_residuetime;
        private boolean sign_tips;
        private HomeSignTask sign_task;
        private int steps;

        public Number getGold() {
            return gold == null ? 0 : gold;
        }

        public double getXjhb_money() {
            return xjhb_money;
        }

        public List<JumpAppDataBean> getJump_app_data() {
            return jump_app_data;
        }

        public Integer getApp_lunbo_time() {
            return app_lunbo_time;
        }

        public int getYundong_red_time() {
            return yundong_red_time;
        }

        public boolean isShowGuideLmk() {
            return isShowGuideLmk;
        }

        public long getSign_hot() {
            return sign_hot;
        }

        public int getSqhb_residuetime() {
            return sqhb_residuetime;
        }

        public void setSqhb_residuetime(int sqhb_residuetime) {
            this.sqhb_residuetime = sqhb_residuetime;
        }

        public boolean getSign_tips() {
            return sign_tips;
        }

        public void setSign_tips(boolean sign_tips) {
            this.sign_tips = sign_tips;
        }

        public HomeSignTask getSign_task() {
            return sign_task;
        }

        public int getSteps() {
            return steps;
        }
    }
}
