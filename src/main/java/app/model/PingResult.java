/*
 * Pairs an IP and a key with a ping delay, where -1 means not yet measured, and orders results by
 * that delay.
 */
package app.model;

import common.util.StringUtils;

public class PingResult implements Comparable {

    public String ip;

    public String key;

    public int pingDelay = -1;

    public PingResult(String ip, String key){
        this.ip = ip;
        this.key = key;
    }

    @Override
    public int compareTo(Object o) {
        PingResult p = (PingResult) o;
        if(pingDelay < 0){
            // Two unmeasured results are equal; one unmeasured result sorts first.
            return p.pingDelay < 0 ? 0 : -1;
        }else if(p.pingDelay < 0){
            return 1;
        }else{
            if(pingDelay < p.pingDelay){
                return -1;
            }else if(pingDelay == p.pingDelay){
                return 0;
            }else{
                return 1;
            }
        }
    }

    @Override
    public String toString() {
        // Prints as Ping{ip='…', key='…', pingDelay=…}.
        final StringBuilder sb = StringUtils.newBuilder("Ping{");
        sb.append("ip='").append(ip).append('\'');
        sb.append(", key='").append(key).append('\'');
        sb.append(", pingDelay=").append(pingDelay);
        sb.append('}');
        return sb.toString();
    }
}
