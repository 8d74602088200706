/*
 * Extends BaseResult with a list of DataBean rows, each pairing an int cityId with the strings
 * provincialCity and idStr. The list is returned as stored and is null until set.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class AddressProvinceCityResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, so an unset cityId reads as 0. idStr is a separate String, and nothing here
         * keeps the two in step.
         */
        private int cityId;
        private String provincialCity;
        private String idStr;

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getProvincialCity() {
            return provincialCity;
        }

        public void setProvincialCity(String provincialCity) {
            this.provincialCity = provincialCity;
        }

        public String getIdStr() {
            return idStr;
        }

        public void setIdStr(String idStr) {
            this.idStr = idStr;
        }
    }
}
