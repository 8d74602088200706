/*
 * Extends BaseResult with a list of DataBean entries, each holding a uid, an img string and an int
 * isMyFriend. The list is null until set and is returned without copying.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class MapNearPersentResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String uid;
        private String img;
        /**
         * An int that defaults to 0 when absent; this class gives no meaning to any of its values.
         */
        private int isMyFriend;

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

        public int getIsMyFriend() {
            return isMyFriend;
        }

        public void setIsMyFriend(int isMyFriend) {
            this.isMyFriend = isMyFriend;
        }
    }
}
