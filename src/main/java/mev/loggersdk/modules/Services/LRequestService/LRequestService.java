/*
 * Sends event JSON to the server's events endpoint for the configured app. The endpoint URL is
 * built once from LPropertyStorage values and cached in the singleton. Each send creates a new
 * LRequestTask.
 */
package mev.loggersdk.modules.Services.LRequestService;

import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URL;

import mev.loggersdk.modules.LPropertyStorage;

public class LRequestService {

    //Singleton implementation
    private static LRequestService instance;
    public synchronized static LRequestService getInstance() {
        if (instance != null){
            return instance;
        }
        instance = new LRequestService();
        return instance;
    }

    public final static String API_EVENTS_URL_PART = "api/events";

    private URL eventsUrl;

    /**
     * The URL is resolved before the task is created. If URL building failed, getEventsURL()
     * returns null and that null goes to the task.
     */
    public void sendEvents(String jsonData, Runnable successCallBack, Runnable failCallBack) {
        new LRequestTask(getEventsURL(), jsonData, successCallBack, failCallBack).execute();
    }

    /**
     * The first successful result is cached, so later changes to the server URL or app id are not
     * picked up. appendEncodedPath keeps the slash in api/events, while appendPath escapes the app
     * id as one segment. On MalformedURLException nothing is cached and null is returned, so the
     * next call tries again.
     */
    public URL getEventsURL() {

        if (this.eventsUrl != null){
            return eventsUrl;
        }

        Uri builtUri = Uri.parse(LPropertyStorage.getInstance().getServerUrl())
                .buildUpon()
                .appendEncodedPath(API_EVENTS_URL_PART)
                .appendPath(LPropertyStorage.getInstance().getAppId())
                .build();

        URL url = null;
        try {
            url = new URL(builtUri.toString());
            eventsUrl = url;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return url;
    }
}
