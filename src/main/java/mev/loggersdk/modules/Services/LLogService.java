/*
 * Packs a list of events with device and application info into one request body and hands it to
 * LRequestService for sending. One shared instance is reached through getInstance().
 */
package mev.loggersdk.modules.Services;

import java.util.ArrayList;

import mev.loggersdk.modules.Helper.LInfoHelper;
import mev.loggersdk.modules.Models.LEvent;
import mev.loggersdk.modules.Models.LRequestData;
import mev.loggersdk.modules.Services.LRequestService.LRequestService;

public class LLogService {

    //Singleton implementation

    private static LLogService instance;

    /**
     * Creates the instance on first call. The method is synchronized, so concurrent first calls
     * cannot create two instances.
     */
    public synchronized static LLogService getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new LLogService();
        return instance;
    }

    /**
     * The success and fail callbacks are passed on unchanged. Whether and when they run is decided
     * by the request layer.
     */
    public void sendEventLogs(ArrayList<LEvent> eventLogList, LInfoHelper.LDeviceInfo deviceInfo, LInfoHelper.LApplicationInfo applicationInfo,
                              Runnable successCallBack,
                              Runnable failCallBack) {

        LRequestData requestData = new LRequestData(eventLogList, deviceInfo, applicationInfo);

        LRequestService.getInstance().sendEvents(requestData.getJsonListQuery(), successCallBack, failCallBack);

    }
}
