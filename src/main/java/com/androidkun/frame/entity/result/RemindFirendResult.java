/*
 * Holds one data object with img, username, sex and age strings for a single user.
 * MyFrendListResult, by contrast, holds a list of such entries that also carry a uid.
 */
package com.androidkun.frame.entity.result;

public class RemindFirendResult extends BaseResult {

    /**
     * Null until setData is called, so callers must check it before reading any user field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String img;
        private String username;
        private String sex;
        private String age;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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
    }
}
