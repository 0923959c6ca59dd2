/*
 * Holds the update description that UpdateManager reads. versionCode is compared with the
 * installed app's code, versionName and updateContent fill the dialog, and apkUrl is downloaded.
 */
package com.velrafen.shop.entity;

/**
 * The update file, android_update_shop.json.
 */
public class AppInfor {
    /**
     * Only this value decides whether an update is offered; it must be strictly greater than the
     * installed versionCode.
     */
    private int versionCode;
    private String versionName;
    private String apkUrl;
    private String updateContent;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}
