/*
 * Holds a single data object, not a list, that describes one good with its distance, two float
 * money amounts and three boolean flags: fastMail, storeSend and since. The booleans are read
 * through isX getters and the rest through getX, following the JavaBeans naming pattern. No method
 * relates a flag to its matching amount.
 */
package com.androidkun.frame.entity.result;

public class OrderPersentResult extends BaseResult {

    /**
     * Null until setData is called; it holds one object rather than a list as in
     * MyFrendListResult.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String goodName;
        private String img;
        private String intro;
        private String distance;
        /**
         * A float keeps about seven significant digits, so an amount such as 0.1 is stored as
         * roughly 0.100000001; round it before display or comparison.
         */
        private float fastMailMoney;
        private float storeSendMoney;
        /**
         * Booleans read false until set, so a missing flag and an explicit false cannot be told
         * apart.
         */
        private boolean fastMail;
        private boolean storeSend;
        private boolean since;

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public float getFastMailMoney() {
            return fastMailMoney;
        }

        public void setFastMailMoney(float fastMailMoney) {
            this.fastMailMoney = fastMailMoney;
        }

        public float getStoreSendMoney() {
            return storeSendMoney;
        }

        public void setStoreSendMoney(float storeSendMoney) {
            this.storeSendMoney = storeSendMoney;
        }

        public boolean isFastMail() {
            return fastMail;
        }

        public void setFastMail(boolean fastMail) {
            this.fastMail = fastMail;
        }

        public boolean isStoreSend() {
            return storeSend;
        }

        public void setStoreSend(boolean storeSend) {
            this.storeSend = storeSend;
        }

        public boolean isSince() {
            return since;
        }

        public void setSince(boolean since) {
            this.since = since;
        }
    }
}
