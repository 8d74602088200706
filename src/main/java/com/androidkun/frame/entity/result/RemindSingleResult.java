/*
 * Holds one data object for a single reminder, with giver details (name, sex, age, giverID,
 * giver), event details (eventID, event), givingTime, remindTime, remarks and imgFlag, all
 * strings. It has no remindID or days field, unlike RemindResult.DataBean, so those values must
 * come from elsewhere if they are needed.
 */
package com.androidkun.frame.entity.result;

public class RemindSingleResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String giverName;
        private String sex;
        private String age;
        /**
         * giverID, giver and giverName are set independently, and nothing here keeps them
         * consistent.
         */
        private String giverID;
        private String giver;
        /**
         * A string here, while RemindTypeResult.DataBean holds eventID as an int, so matching the
         * two needs a conversion such as String.valueOf on the int side.
         */
        private String eventID;
        private String event;
        private String givingTime;
        /**
         * Both times are kept as text with no parsing, so comparing givingTime with remindTime as
         * strings only orders them correctly if both use the same fixed format.
         */
        private String remindTime;
        private String remarks;
        private String imgFlag;

        public String getGiverName() {
            return giverName;
        }

        public void setGiverName(String giverName) {
            this.giverName = giverName;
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

        public String getGiverID() {
            return giverID;
        }

        public void setGiverID(String giverID) {
            this.giverID = giverID;
        }

        public String getGiver() {
            return giver;
        }

        public void setGiver(String giver) {
            this.giver = giver;
        }

        public String getEventID() {
            return eventID;
        }

        public void setEventID(String eventID) {
            this.eventID = eventID;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getGivingTime() {
            return givingTime;
        }

        public void setGivingTime(String givingTime) {
            this.givingTime = givingTime;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public void setRemindTime(String remindTime) {
            this.remindTime = remindTime;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getImgFlag() {
            return imgFlag;
        }

        public void setImgFlag(String imgFlag) {
            this.imgFlag = imgFlag;
        }
    }
}
