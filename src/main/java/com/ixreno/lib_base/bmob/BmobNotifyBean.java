/*
 * Record for the Bmob backend through BmobObject: a batch of notify text with its time, the
 * sending phone's name and numeric id, and the app name, each filled through a setter before
 * upload.
 */
package com.ixreno.lib_base.bmob;

import cn.bmob.v3.BmobObject;

/**
 * One uploaded batch of remote log lines.
 */
public class BmobNotifyBean extends BmobObject {
    public String notify;
    public String time;
    public String phoneName;
    public long phoneId;
    public String appName;

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public void setPhoneId(long phoneId) {
        this.phoneId = phoneId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
