/*
 * Holds one ad setting as public fields with getters and setters that store and return values
 * unchanged. No field has an initializer, so numbers start at 0 or 0.0 and strings at null until
 * set.
 */
package com.sellanor.freeunlimitedvpn.dao;

public  class  ads_data {

    public String id;
    public String adsName;
    public String adsId;
    /**
     * A count stored as int with no range check, so negative values are kept as given.
     */
    public int adsRequestNum;
    public int adsType;
    public int adsPosition;
    /**
     * A double, so sums or comparisons of prices carry binary floating-point rounding.
     */
    public double adsPrice;
    /**
     * Stored as an int code like closeButtonStatus and isShow; nothing here limits which codes are
     * allowed.
     */
    public int adButtonStatus;
    public int closeButtonStatus;
    /**
     * Starts null like the other string fields, so reading it before setAppId gives null.
     */
    public String appId;
    public int isShow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdsName() {
        return adsName;
    }

    public void setAdsName(String adsName) {
        this.adsName = adsName;
    }

    public String getAdsId() {
        return adsId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public int getAdsRequestNum() {
        return adsRequestNum;
    }

    public void setAdsRequestNum(int adsRequestNum) {
        this.adsRequestNum = adsRequestNum;
    }

    public int getAdsType() {
        return adsType;
    }

    public void setAdsType(int adsType) {
        this.adsType = adsType;
    }

    public int getAdsPosition() {
        return adsPosition;
    }

    public void setAdsPosition(int adsPosition) {
        this.adsPosition = adsPosition;
    }

    public double getAdsPrice() {
        return adsPrice;
    }

    public void setAdsPrice(double adsPrice) {
        this.adsPrice = adsPrice;
    }

    public int getAdButtonStatus() {
        return adButtonStatus;
    }

    public void setAdButtonStatus(int adButtonStatus) {
        this.adButtonStatus = adButtonStatus;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getCloseButtonStatus() {
        return closeButtonStatus;
    }

    public void setCloseButtonStatus(int closeButtonStatus) {
        this.closeButtonStatus = closeButtonStatus;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
