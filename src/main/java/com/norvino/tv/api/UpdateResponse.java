/*
 * Gson-mapped update-check reply carrying the latest version code and name, a download URL,
 * message text and a forced-update flag.
 */
package com.norvino.tv.api;

import com.google.gson.annotations.SerializedName;

public class UpdateResponse {
    @SerializedName("versionCode")
    public int versionCode;
    @SerializedName("versionName")
    public String versionName;
    @SerializedName("updateUrl")
    public String updateUrl;
    @SerializedName("updateMessage")
    public String updateMessage;
    @SerializedName("isForceUpdate")
    public boolean isForceUpdate;
}
