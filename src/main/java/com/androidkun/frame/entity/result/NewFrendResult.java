/*
 * Holds a list of entries that pair two user ids, visitUid and visitedUid, each with its own int
 * status, along with userName, img and content strings. Every accessor only reads or writes one
 * field. Nothing checks that the two ids differ or that a status lies in any range.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class NewFrendResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String visitUid;
        private String visitedUid;
        private String userName;
        private String img;
        private String content;
        /**
         * Both status fields are ints that read 0 until set. The code defines no named values for
         * them, so their meaning is decided by whatever reads them.
         */
        private int visitStatus;
        private int visitedStatus;

        public String getVisitUid() {
            return visitUid;
        }

        public void setVisitUid(String visitUid) {
            this.visitUid = visitUid;
        }

        public String getVisitedUid() {
            return visitedUid;
        }

        public void setVisitedUid(String visitedUid) {
            this.visitedUid = visitedUid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getVisitStatus() {
            return visitStatus;
        }

        public void setVisitStatus(int visitStatus) {
            this.visitStatus = visitStatus;
        }

        public int getVisitedStatus() {
            return visitedStatus;
        }

        public void setVisitedStatus(int visitedStatus) {
            this.visitedStatus = visitedStatus;
        }
    }
}
