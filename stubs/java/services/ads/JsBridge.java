/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package services.ads;

import org.json.JSONObject;

public interface JsBridge {
    void evaluate(String script);

    void sendMessage(String type, JSONObject message);

    void dispatchEvent(String type, String json);
}
