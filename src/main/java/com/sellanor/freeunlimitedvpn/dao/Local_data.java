package com.sellanor.freeunlimitedvpn.dao;

/**
 * The result of an address lookup.
 */
public class Local_data {

    public LocalInfoFromMain localInfoFromMain;

    public LocalInfoFromMain getLocalInfoFromMain() {
        return localInfoFromMain;
    }

    public void setLocalInfoFromMain(LocalInfoFromMain localInfoFromMain) {
        this.localInfoFromMain = localInfoFromMain;
    }

    /**
     * The geo-IP record: the public address and where it is.
     */
    public static class LocalInfoFromMain {
        public String ip;
        public String country;
        public String countryCode;
        public String region;
        public String city;
        public String isp;
        /**
         * These are boxed, so they stay null when the record has no coordinates.
         */
        public Double latitude;
        public Double longitude;
    }
}
