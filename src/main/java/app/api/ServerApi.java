/*
 * Keeps a shared list of API hosts, measures each one by fetching "hello.txt", orders them by the
 * result and builds request URLs against the host the shared index points at. initHosts seeds the
 * list with the default host and up to three stored hosts. PingTask probes one host, records the
 * outcome through addHost and re-sorts the list. currentHost and rotateHost step through the list,
 * and call sends a request and rotates to the next host when no JSON comes back. Changes to the
 * list and the index happen under the ServerApi.class lock, and httpClient must be set before
 * PingTask or call runs.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;

import app.http.HttpClient;
import app.stat.session.NetworkInfoHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServerApi {

    public static enum RequestType {
        Activited,
        Servers,
        Invite,
        Feedback,
        Updates,
        Scan,
        Vip,
        VipStatus,
        Stat_Connection;

        RequestType() {
        }
    }

    public static class HostEntry implements Comparable {
        public String host;
        public long latency;
        public Exception error;

        public HostEntry(String host, long latency, Exception error) {
            this.host = host;
            this.latency = latency;
            this.error = error;
        }

        /**
         * Hosts with a positive latency come before hosts still at -1, and lower latency comes
         * first, so latencies 120 and 80 sort as 80, 120. Among hosts at -1, one without an error
         * comes first, and a timeout sorts after other errors. A latency of exactly 0 compares as
         * 0 with anything.
         */
        @Override
        public int compareTo(Object object) {
            HostEntry entry = (HostEntry) object;
            if (latency > 0 && entry.latency < 0) {
                return -1;
            } else if (latency < 0 && entry.latency > 0) {
                return 1;
            } else if (latency > 0 && entry.latency > 0) {
                if (latency < entry.latency) {
                    return -1;
                } else {
                    return 1;
                }
            } else {
                if (latency < 0 && entry.latency < 0) {
                    if (error == null) {
                        return -1;
                    } else if (entry.error == null) {
                        return 1;
                    } else if (error instanceof SocketTimeoutException) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
                return 0;
            }
        }
    }

    public static class PingTask implements Runnable {
        public String host;

        public PingTask(String host) {
            this.host = host;
        }

        @Override
        public void run() {
            // -1 stays in place when the request fails, which marks the host as unmeasured or
            // failed in the ordering.
            long latency = -1;
            Exception error = null;
            try {
                long ts = System.currentTimeMillis();
                // The path is appended directly, so a host string must end with "/", as
                // defaultHost does; a null reply counts as a failure.
                if (httpClient.get(host + "hello.txt", null) == null) {
                    throw new IOException("No answer from " + host);
                }
                latency = (System.currentTimeMillis() - ts);
            } catch (Exception e) {
                error = e;
            }
            try {
                addHost(host, latency, error);
                // The list is re-sorted after each result, so the same currentIndex may point at a
                // different host afterwards.
                synchronized (ServerApi.class) {
                    if (hosts.size() > 0) {
                        Collections.sort(hosts);
                    }
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Shared by PingTask and call; it must be assigned before either one runs.
     */
    public static HttpClient httpClient;

    /**
     * The built-in API host, read through the "vpn.api.host" setting.
     */
    public static final String defaultHost = System.getProperty("vpn.api.host", "https://s1.api.example/");

    public static volatile List<HostEntry> hosts = new ArrayList<>();

    /**
     * -1 means no host has been chosen yet; currentHost turns it into 0 on first use.
     */
    public static int currentIndex = -1;

    /**
     * Looks for an exact string match, one entry at a time; returns null for an empty host or an
     * empty list. The lock is reentrant, so addHost can call this while it already holds the lock.
     */
    public static HostEntry findHost(String host) {
        synchronized (ServerApi.class) {
            if (!TextUtils.isEmpty(host) && hosts.size() > 0) {
                for (HostEntry entry : hosts) {
                    if (TextUtils.equals(entry.host, host)) {
                        return entry;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Null or empty hosts are ignored, so stored values that are missing add nothing. A host that
     * is already known is updated in place, which keeps each host in the list once.
     */
    public static void addHost(String host, long latency, Exception error) {
        synchronized (ServerApi.class) {
            if (!TextUtils.isEmpty(host)) {
                HostEntry entry = findHost(host);
                if (entry == null) {
                    hosts.add(new HostEntry(host, latency, error));
                } else {
                    entry.host = host;
                    entry.latency = latency;
                    entry.error = error;
                }
            }
        }
    }

    /**
     * Falls back to defaultHost while the list is empty. Otherwise an unset index or one past the
     * end wraps to 0; for example, index 3 with three entries returns the first host.
     */
    public static String currentHost() {
        synchronized (ServerApi.class) {
            if (hosts.size() <= 0) {
                return defaultHost;
            } else {
                if (currentIndex == -1) {
                    currentIndex = 0;
                }
                if (currentIndex >= hosts.size()) {
                    currentIndex = 0;
                }
                return ((HostEntry)hosts.get(currentIndex)).host;
            }
        }
    }

    /**
     * Wraps past the end, so index 2 with three entries becomes 0; with an empty list it also
     * becomes 0, and currentHost still returns defaultHost.
     */
    public static void rotateHost() {
        synchronized (ServerApi.class) {
            currentIndex = currentIndex + 1;
            if (currentIndex >= hosts.size()) {
                currentIndex = 0;
            }
        }
    }

    /**
     * Appends one path per request type to the current host, falling back to defaultHost if the
     * host is empty; for example, Servers gives the host followed by "v2/server/". A null type
     * leaves just the host.
     */
    public static String buildUrl(RequestType type) {
        synchronized (ServerApi.class) {
            StringBuilder url = new StringBuilder();
            String host = currentHost();
            if (TextUtils.isEmpty(host)) {
                host = defaultHost;
            }
            url.append(host);

            RequestType r = RequestType.Activited;
            if (type == r) {
                url.append("v2/device/");
            } else {
                r = RequestType.Servers;
                if (type == r) {
                    url.append("v2/server/");
                } else {
                    r = RequestType.Invite;
                    if (type == r) {
                        url.append("v2/invite/");
                    } else {
                        r = RequestType.Feedback;
                        if (type == r) {
                            url.append("v2/feedback/");
                        } else {
                            r = RequestType.Updates;
                            if (type == r) {
                                url.append("v2/version/");
                            } else {
                                r = RequestType.Scan;
                                if (type == r) {
                                    url.append("v2/scan/");
                                } else {
                                    r = RequestType.Stat_Connection;
                                    if (type == r) {
                                        url.append("v2/connection/");
                                    } else {
                                        r = RequestType.Vip;
                                        if (type == r) {
                                            url.append("vip/v2/purchase/");
                                        } else {
                                            r = RequestType.VipStatus;
                                            if (type == r) {
                                                url.append("vip/v2/status/");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return url.toString();
        }
    }

    /**
     * The default host is added first, then the stored api_2 to api_4 values; each one starts at
     * latency -1 with no error, so it ranks as unmeasured until it is pinged.
     */
    public static void initHosts(Context context) {
        synchronized (ServerApi.class) {
            addHost(defaultHost, -1L, null);
            addHost(NetworkInfoHelper.getStoredString(context, "api_2", null), -1L, null);
            addHost(NetworkInfoHelper.getStoredString(context, "api_3", null), -1L, null);
            addHost(NetworkInfoHelper.getStoredString(context, "api_4", null), -1L, null);
        }
    }

    /**
     * Sends one API request with the app's headers, a POST when there is a body. A host that does
     * not answer with JSON is passed over for the next one; null when none answers.
     */
    public static JSONObject call(Context context, RequestType type, JSONObject body) {
        // Makes one attempt per known host, and at least one attempt. Each failed attempt rotates
        // the index, and the index is left where the last attempt ended. For example, with three
        // hosts where the first two answer with something other than JSON, the third answer is
        // returned and the third host stays current for later calls.
        int tries = Math.max(1, hosts.size());
        for (int i = 0; i < tries; i++) {
            String url = buildUrl(type);
            // A null body sends a GET; otherwise the body is posted.
            String reply = body == null ? httpClient.get(url, NetworkInfoHelper.getHeaders(context))
                    : httpClient.post(url, NetworkInfoHelper.getHeaders(context), body);
            try {
                if (reply != null) {
                    return new JSONObject(reply);
                }
            } catch (JSONException e) {
                // not an answer of the API: the next host is tried
            }
            rotateHost();
        }
        return null;
    }

}
