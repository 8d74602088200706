/*
 * Reply shape for a list of entries: data holds one DataBean per entry, each carrying the author's
 * uid, userName and headImg, the text content, location and createTime as strings, an int isMyself
 * and a nested list of ImgListsBean. Every getter hands back the stored field itself, so a list
 * the reply left out stays null rather than empty, and callers must check before iterating.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class StoreFrendListResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String uid;
        private String userName;
        private String headImg;
        private String content;
        private String location;
        private String createTime;
        /**
         * An int, so it reads 0 when never set and cannot be told apart from an explicit 0.
         */
        private int isMyself;
        /**
         * One element per picture of the entry; null when never set.
         */
        private List<ImgListsBean> imgLists;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIsMyself() {
            return isMyself;
        }

        public void setIsMyself(int isMyself) {
            this.isMyself = isMyself;
        }

        public List<ImgListsBean> getImgLists() {
            return imgLists;
        }

        public void setImgLists(List<ImgListsBean> imgLists) {
            this.imgLists = imgLists;
        }

        /**
         * Wraps a single imgUrl, so an entry with three pictures yields three ImgListsBean
         * objects, each holding one URL string.
         */
        public static class ImgListsBean {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
