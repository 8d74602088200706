/*
 * Holds a list of entries, each with username, img, content and createTime strings, inside a
 * BaseResult subclass whose accessors only get or set a field.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class PresentAssessResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String username;
        private String img;
        private String content;
        /**
         * Kept as text with no parsing or format check, so ordering entries by it compares
         * characters, not instants, unless the caller parses it first.
         */
        private String createTime;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
