/*
 * Builds a JSON payload from a batch of events plus device and application info, then sends it in
 * the background to an events path keyed by the stored app id.
 */
package mev.loggersdk.modules;

import android.os.AsyncTask;

import java.util.ArrayList;

import mev.loggersdk.modules.Helper.LInfoHelper;
import mev.loggersdk.modules.Models.LEvent;
import mev.loggersdk.modules.Models.LRequestData;
import mev.loggersdk.modules.Sync.LSendLogsTask;

public class LLogService {
    private static LLogService logService;

    /**
     * Synchronized so racing first calls still create only one shared instance.
     */
    public static synchronized LLogService getInstance() {
        if (logService == null) {
            logService = new LLogService();
        }
        return logService;
    }

    public void sendEventLogs(ArrayList<LEvent> eventLogList, LInfoHelper.LDeviceInfo deviceInfo,
                              LInfoHelper.LApplicationInfo packageInfo, Runnable successCaseHandler) {
        LRequestData requestData = new LRequestData(eventLogList, deviceInfo, packageInfo);
        // For example, app id abc gives /api/events/abc.
        String url = String.format("/api/events/%s", LPropertyStorage.getInstance().getAppId());
        LSendLogsTask task = new LSendLogsTask(requestData.convertToJson(), url, successCaseHandler);
        // Uses the shared thread pool rather than the serial default, so sends can run in
        // parallel; the method returns before sending completes.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
