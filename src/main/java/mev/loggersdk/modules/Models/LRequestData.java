/*
 * Bundles one batch of events with device and application info and turns it into the JSON body the
 * events server receives.
 */
package mev.loggersdk.modules.Models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mev.loggersdk.modules.Helper.LInfoHelper;

/**
 * One batch of events with the device and application info, as the events server takes it.
 */
public class LRequestData {
    private ArrayList<LEvent> events;
    @SerializedName("device_info")
    private LInfoHelper.LDeviceInfo deviceInfo;
    @SerializedName("application_info")
    private LInfoHelper.LApplicationInfo applicationInfo;

    public LRequestData(ArrayList<LEvent> events, LInfoHelper.LDeviceInfo deviceInfo, LInfoHelper.LApplicationInfo applicationInfo) {
        this.events = events;
        this.deviceInfo = deviceInfo;
        this.applicationInfo = applicationInfo;
    }

    /**
     * Gson writes each field under its SerializedName key and by default leaves out null fields,
     * so an event with no location or an unfound version name has those keys omitted.
     */
    public String getJsonListQuery() {
        return new Gson().toJson(this);
    }
}
