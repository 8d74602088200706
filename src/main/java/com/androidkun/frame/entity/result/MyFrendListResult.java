/*
 * Holds a list of user entries, each with uid, username, img, sex and age strings, inside a
 * BaseResult subclass. The list is read and replaced only through getData and setData, and no
 * field is checked, parsed or copied.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class MyFrendListResult extends BaseResult {

    /**
     * Null until setData is called, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String uid;
        private String username;
        private String img;
        private String sex;
        /**
         * Age is kept as text, so a caller that needs a number must parse it and handle null or
         * non-numeric values.
         */
        private String age;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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
    }
}
