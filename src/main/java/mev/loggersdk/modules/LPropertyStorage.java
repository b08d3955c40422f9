package mev.loggersdk.modules;

import java.util.UUID;

/**
 * Holds the SDK's settings; the session id is made once with the storage, so it holds for the
 * app's process.
 */
public class LPropertyStorage {

    //Singleton implementation
    private static LPropertyStorage instance;
    /**
     * Synchronized so that concurrent first calls create one instance, and therefore one session
     * id.
     */
    public synchronized static LPropertyStorage getInstance() {
        if (instance != null){
            return instance;
        }
        instance = new LPropertyStorage();
        return instance;
    }

    /**
     * Final and set at construction, so every event sent from this process carries the same
     * session id.
     */
    private final String sessionId = UUID.randomUUID().toString();
    private String appId;
    private String serverUrl = "https://events-dev.example";

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getSessionId() { return sessionId; }
    /** Where events are sent; point it elsewhere for another events server. */
    public String getServerUrl() { return serverUrl; }
    public void setServerUrl(String serverUrl) { this.serverUrl = serverUrl; }
}
