/*
 * Holds one data object that describes a good: ids, name, a float price, an int count, text
 * fields, two URL strings, an int isCollected and a nested list of image entries. Nothing in the
 * code copies img into imgList or the reverse, so the two must be filled separately. Nothing is
 * derived or validated; values pass through the getters and setters unchanged.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class PresentDetailResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String goodId;
        private String goodName;
        private String img;
        /**
         * A float here, while SearchPresentResult and RemindDetailResult.ListBean keep price as a
         * string, so code that moves a price between these types must convert it. A float holds
         * 19.99 as roughly 19.9899998.
         */
        private float price;
        /**
         * Reads 0 until set, so an unset count and an explicit zero look alike.
         */
        private int count;
        private String fid;
        private String salNum;
        private String intro;
        private String description;
        private String phone;
        private String url;
        private String detailUrl;
        /**
         * An int rather than a boolean, with no named values defined here, so callers compare the
         * raw number.
         */
        private int isCollected;
        /**
         * Null until setImgList is called; a caller must handle both a missing list and an empty
         * one before showing images.
         */
        private List<ImgListBean> imgList;

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getSalNum() {
            return salNum;
        }

        public void setSalNum(String salNum) {
            this.salNum = salNum;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public int getIsCollected() {
            return isCollected;
        }

        public void setIsCollected(int isCollected) {
            this.isCollected = isCollected;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        /**
         * One image entry that wraps a single imgUrl string. It has the same shape as
         * ShopDetailResult.DataBean.ImgListBean but is a separate class, so the two are not
         * interchangeable.
         */
        public static class ImgListBean {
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
