/*
 * Extends BaseResult with one nested DataBean that holds a person's uid, img, username,
 * personalSign, sex, age and an int isMyself. data stays null until set, so callers must check
 * getData() for null before reading the bean. The inherited msg and result fields sit beside it.
 */
package com.androidkun.frame.entity.result;

public class AddFrendResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String uid;
        private String img;
        private String username;
        private String personalSign;
        private String sex;
        /**
         * age is a String rather than a number, so arithmetic on it needs parsing. For example,
         * Integer.parseInt("23") gives 23, and non-digit text throws NumberFormatException.
         */
        private String age;
        /**
         * An int flag that defaults to 0 when never set; the class gives no meaning to its values.
         */
        private int isMyself;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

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

        public String getPersonalSign() {
            return personalSign;
        }

        public void setPersonalSign(String personalSign) {
            this.personalSign = personalSign;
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

        public int getIsMyself() {
            return isMyself;
        }

        public void setIsMyself(int isMyself) {
            this.isMyself = isMyself;
        }
    }
}
