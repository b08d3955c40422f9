/*
 * Posts logging data over HTTP from one shared instance, making a new RequestTask for each call.
 * Event posts go to a URL built from the stored server URL and app id, then cached.
 */
package mev.loggersdk.modules.Services.RequestService;

import android.net.Uri;

import java.net.MalformedURLException;
import java.net.URL;

import mev.loggersdk.modules.LPropertyStorage;

public class RequestService {
    private static RequestService instance;
    private URL eventsUrl;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized RequestService getInstance() {
        return instance != null ? instance : (instance = new RequestService());
    }

    public void sendEvents(String data, Runnable successCaseHandler) {
        new RequestTask(getEventsURL(), data, successCaseHandler).execute();
    }

    public void sendData(URL url, String data, Runnable successCaseHandler){
        new RequestTask(url, data, successCaseHandler).execute();
    }

    public String getData(URL url, Runnable successCaseHandler) {
        new RequestTask(url, successCaseHandler).execute();
        return "";
    }

    private URL getEventsURL() {
        // Once built, the URL is reused, so later changes to the stored server URL or app id have
        // no effect here.
        if (eventsUrl != null) {
            return eventsUrl;
        }
        // The app id is added as its own path segment after the server URL's /api/events.
        Uri builtUri = Uri.parse(LPropertyStorage.getInstance().getServerUrl()).buildUpon().appendEncodedPath("api/events").appendPath(LPropertyStorage.getInstance().getAppId()).build();
        try {
            return eventsUrl = new URL(builtUri.toString());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A failed build is not cached, so the next call tries again.
        return null;
    }
}
