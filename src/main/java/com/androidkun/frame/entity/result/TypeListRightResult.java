/*
 * Reply shaped as named groups: data holds DataBean groups, and each group's meList holds
 * MeListBean items with a string tid, a name and an img. A reply with two groups of three items
 * each gives data.size() of 2 and six MeListBean objects in all.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class TypeListRightResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        /**
         * Null when never set; getMeList returns this same list object.
         */
        private List<MeListBean> meList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<MeListBean> getMeList() {
            return meList;
        }

        public void setMeList(List<MeListBean> meList) {
            this.meList = meList;
        }

        public static class MeListBean {
            /**
             * Unlike the int ids in TypeListLeftResult, tid is kept as a String.
             */
            private String tid;
            private String name;
            private String img;

            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
