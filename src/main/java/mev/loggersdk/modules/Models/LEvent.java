/*
 * Holds one analytics event: its name, the session it belongs to, when it was created, where the
 * device was, the connection state and a string payload. The constructor fills the session id and
 * timestamp itself, so an event is stamped at the moment it is built. The object is Serializable,
 * and Gson annotations control its JSON field names.
 */
package mev.loggersdk.modules.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

import mev.loggersdk.modules.LPropertyStorage;

public class LEvent implements Serializable {
    public static final String START_SESSION_EVENT_NAME = "start_session";
    public static final String FINISH_SESSION_EVENT_NAME = "finish_session";

    private String name;
    private String session;
    private long timestamp;
    private HashMap location;
    private HashMap<String, String> payload;

    /**
     * Gson writes this field under the JSON key connection_state rather than connectionInfo.
     */
    @SerializedName("connection_state")
    private String connectionInfo;

    public String getName() {
        return name;
    }
    public String getSession() { return session; }
    public long getTimestamp() {
        return timestamp;
    }
    public HashMap getLocation() {
        return location;
    }
    public String getConnectionInfo() { return connectionInfo; }

    /**
     * The session id comes from LPropertyStorage at construction time. The timestamp is
     * milliseconds since the epoch. A null eventType throws NullPointerException because of
     * toString(). The location and data maps are stored as passed.
     */
    public LEvent(String eventType, HashMap currentLocation, String connectionInfo, HashMap<String, String> data){
        name = eventType.toString();
        session = LPropertyStorage.getInstance().getSessionId();
        timestamp = new Date().getTime();
        location = currentLocation;
        payload = data;
        this.connectionInfo = connectionInfo;
    }
}
