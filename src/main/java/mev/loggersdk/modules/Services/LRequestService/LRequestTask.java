/*
 * Sends one JSON batch as an HTTP POST and reduces the outcome to a boolean that picks the
 * callback.
 */
package mev.loggersdk.modules.Services.LRequestService;

import android.os.AsyncTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs the JSON off the main thread, then runs exactly one callback on the main thread: the
 * success callback after a 2xx answer, the fail callback otherwise.
 */
public class LRequestTask extends AsyncTask<Void, Void, Boolean> {
    private final URL url;
    private final String jsonData;
    private final Runnable successCallBack;
    private final Runnable failCallBack;

    public LRequestTask(URL url, String jsonData, Runnable successCallBack, Runnable failCallBack) {
        this.url = url;
        this.jsonData = jsonData;
        this.successCallBack = successCallBack;
        this.failCallBack = failCallBack;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // A missing URL skips the network and counts as failure, so the fail callback still runs.
        if (url == null) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // Output must be enabled before getOutputStream, or no request body can be written.
            connection.setDoOutput(true);
            // The stream is closed before getResponseCode, which completes the request and waits
            // for the status line.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(jsonData.getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            // For example, 204 counts as success, while 301 or 500 counts as failure.
            return code >= 200 && code < 300;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Both callbacks must be non-null, because the chosen one is run with no check.
     */
    @Override
    protected void onPostExecute(Boolean success) {
        (success ? successCallBack : failCallBack).run();
    }
}
