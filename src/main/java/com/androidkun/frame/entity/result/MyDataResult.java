/*
 * Extends BaseResult with one DataBean of profile details (img, ggNo, username, sex, age,
 * birthday, area, personalSign and remark), each a String with a plain getter and setter. The bean
 * shares username, personalSign, birthday, sex and area with MyDataReq and adds img, ggNo, age and
 * remark, but has no uid. data is null until setData runs, so getData().getUsername() on an
 * unfilled result throws NullPointerException.
 */
package com.androidkun.frame.entity.result;

public class MyDataResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String img;
        private String ggNo;
        private String username;
        private String sex;
        /**
         * age and birthday are set separately, and nothing here derives one from the other, so the
         * two can disagree. Parsing age with Integer.parseInt("30") gives 30.
         */
        private String age;
        private String birthday;
        private String area;
        private String personalSign;
        private String remark;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getGgNo() {
            return ggNo;
        }

        public void setGgNo(String ggNo) {
            this.ggNo = ggNo;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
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

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getPersonalSign() {
            return personalSign;
        }

        public void setPersonalSign(String personalSign) {
            this.personalSign = personalSign;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
