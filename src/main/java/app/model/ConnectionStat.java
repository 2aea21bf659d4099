/*
 * Holds a date, success and failure counts and a status, and renders them as a JSON object string
 * under keys that start with "conn_".
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionStat {

    public long date;

    public int successTime = 0;

    public int failTime = 0;

    public int status;

    @Override
    public String toString(){
        JSONObject stat = null;
        try {
            stat = new JSONObject();
            stat.put("conn_date", date);
            stat.put("conn_succ_time", successTime);
            stat.put("conn_fail_time", failTime);
            stat.put("conn_status", status);
        } catch (JSONException e) {
            e.printStackTrace();
            stat = null;
        }
        // An empty string, rather than null, signals that building the JSON failed.
        return stat == null ? "" : stat.toString();
    }
}
