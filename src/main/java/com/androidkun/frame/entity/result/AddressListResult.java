/*
 * Extends BaseResult with a list of DataBean address entries, each holding addrId, name, phone,
 * addr, desAddr and an int isShow. getData() returns the stored list itself rather than a copy, so
 * changes made through it alter this object. The list is null until setData is called.
 */
package com.androidkun.frame.entity.result;

import java.util.List;

public class AddressListResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has the same fields as AddressResult.DataBean but is a separate type. An entry of one type
     * cannot be assigned to the other without copying field by field.
     */
    public static class DataBean {
        private String addrId;
        private String name;
        private String phone;
        private String addr;
        private String desAddr;
        private int isShow;

        public String getAddrId() {
            return addrId;
        }

        public void setAddrId(String addrId) {
            this.addrId = addrId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getDesAddr() {
            return desAddr;
        }

        public void setDesAddr(String desAddr) {
            this.desAddr = desAddr;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }
    }
}
