/*
 * Gson binding for one app-version record, one element of the ResultList in API_AppVersionList.
 * Each JSON key named in @SerializedName fills the field below it, and the getters and setters
 * only read and write those fields, with no checks or conversion. Fields whose key is missing from
 * the JSON stay null, so callers must null-check before using a value.
 */
package com.dalrebex.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class API_AppVersion {

    @SerializedName("AndroidRemarks")
    @Expose
    private String androidRemarks;
    /**
     * Boxed Integer rather than int, so a missing or null key gives null. Unboxing that null in a
     * caller throws NullPointerException.
     */
    @SerializedName("AndroidVersion")
    @Expose
    private Integer androidVersion;
    /**
     * Stored separately from androidVersion. The two values are never compared or combined in this
     * class.
     */
    @SerializedName("AndroidVersionSoft")
    @Expose
    private Integer androidVersionSoft;
    @SerializedName("AppName")
    @Expose
    private String appName;
    @SerializedName("AppNameSystem")
    @Expose
    private String appNameSystem;
    @SerializedName("AppVersionID")
    @Expose
    private Integer appVersionID;
    /**
     * Kept as the raw JSON text. No date parsing happens here, so any format the server sends is
     * accepted unchanged.
     */
    @SerializedName("Created")
    @Expose
    private String created;
    @SerializedName("DBVersionClear")
    @Expose
    private Integer dBVersionClear;
    @SerializedName("DBVersionMaster")
    @Expose
    private Integer dBVersionMaster;
    /**
     * Declared as Object, so Gson chooses the runtime type from the JSON itself: a string becomes
     * String, a number becomes Double, an object becomes a map, an array becomes a list, and null
     * stays null.
     */
    @SerializedName("iPhoneRemarks")
    @Expose
    private Object iPhoneRemarks;
    @SerializedName("iPhoneVersion")
    @Expose
    private Integer iPhoneVersion;
    @SerializedName("iPhoneVersionSoft")
    @Expose
    private Integer iPhoneVersionSoft;
    @SerializedName("Modified")
    @Expose
    private String modified;
    /**
     * Same Object typing as iPhoneRemarks, so callers must check the runtime type before casting.
     */
    @SerializedName("Remarks")
    @Expose
    private Object remarks;
    @SerializedName("URLForApp")
    @Expose
    private String uRLForApp;
    /**
     * A JSON value here that is not a whole number fits no Integer and makes Gson fail the whole
     * parse.
     */
    @SerializedName("UnderMaintenance")
    @Expose
    private Integer underMaintenance;
    @SerializedName("WindowsVersion")
    @Expose
    private Integer windowsVersion;

    public String getAndroidRemarks() {
        return androidRemarks;
    }

    public Integer getAndroidVersion() {
        return androidVersion;
    }

    public Integer getAndroidVersionSoft() {
        return androidVersionSoft;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppNameSystem() {
        return appNameSystem;
    }

    public Integer getAppVersionID() {
        return appVersionID;
    }

    public String getCreated() {
        return created;
    }

    public Integer getDBVersionClear() {
        return dBVersionClear;
    }

    public Integer getDBVersionMaster() {
        return dBVersionMaster;
    }

    public Object getIPhoneRemarks() {
        return iPhoneRemarks;
    }

    public Integer getIPhoneVersion() {
        return iPhoneVersion;
    }

    public Integer getIPhoneVersionSoft() {
        return iPhoneVersionSoft;
    }

    public String getModified() {
        return modified;
    }

    public Object getRemarks() {
        return remarks;
    }

    public String getURLForApp() {
        return uRLForApp;
    }

    public Integer getUnderMaintenance() {
        return underMaintenance;
    }

    public Integer getWindowsVersion() {
        return windowsVersion;
    }

    public void setAndroidRemarks(String androidRemarks) {
        this.androidRemarks = androidRemarks;
    }

    public void setAndroidVersion(Integer androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAndroidVersionSoft(Integer androidVersionSoft) {
        this.androidVersionSoft = androidVersionSoft;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppNameSystem(String appNameSystem) {
        this.appNameSystem = appNameSystem;
    }

    public void setAppVersionID(Integer appVersionID) {
        this.appVersionID = appVersionID;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDBVersionClear(Integer dBVersionClear) {
        this.dBVersionClear = dBVersionClear;
    }

    public void setDBVersionMaster(Integer dBVersionMaster) {
        this.dBVersionMaster = dBVersionMaster;
    }

    public void setIPhoneRemarks(Object iPhoneRemarks) {
        this.iPhoneRemarks = iPhoneRemarks;
    }

    public void setIPhoneVersion(Integer iPhoneVersion) {
        this.iPhoneVersion = iPhoneVersion;
    }

    public void setIPhoneVersionSoft(Integer iPhoneVersionSoft) {
        this.iPhoneVersionSoft = iPhoneVersionSoft;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public void setURLForApp(String uRLForApp) {
        this.uRLForApp = uRLForApp;
    }

    public void setUnderMaintenance(Integer underMaintenance) {
        this.underMaintenance = underMaintenance;
    }

    public void setWindowsVersion(Integer windowsVersion) {
        this.windowsVersion = windowsVersion;
    }

}
