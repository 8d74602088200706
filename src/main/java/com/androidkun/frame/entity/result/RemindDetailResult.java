/*
 * Holds one data object made of event, giver, time, remark, sex, age and datys strings, plus a
 * nested list of goods with goodId, goodName, price and img strings. The outer fields and the list
 * are independent: nothing links a list entry back to the event or the giver.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class RemindDetailResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String event;
        private String giverName;
        /**
         * Kept as raw text with no date parsing or format check here, so a caller that compares
         * times must parse them first.
         */
        private String givingTime;
        private String remarks;
        private String sex;
        private String age;
        /**
         * Named datys, not days as in RemindResult.DataBean, so it is read through getDatys and
         * code written against getDays will not compile against this class.
         */
        private String datys;
        /**
         * Null until setList is called, so check for null as well as emptiness before iterating.
         */
        private List<ListBean> list;

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getGiverName() {
            return giverName;
        }

        public void setGiverName(String giverName) {
            this.giverName = giverName;
        }

        public String getGivingTime() {
            return givingTime;
        }

        public void setGivingTime(String givingTime) {
            this.givingTime = givingTime;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getDatys() {
            return datys;
        }

        public void setDatys(String datys) {
            this.datys = datys;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String goodId;
            private String goodName;
            /**
             * A string here, unlike the float price in PresentDetailResult.DataBean. Arithmetic
             * needs a parse that can fail: Float.parseFloat(null) throws NullPointerException.
             */
            private String price;
            private String img;

            public String getGoodId() {
                return goodId;
            }

            public void setGoodId(String goodId) {
                this.goodId = goodId;
            }

            public String getGoodName() {
                return goodName;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
