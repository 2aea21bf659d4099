/*
 * Turns the configuration JSON back into a ConfigSnapshot. parseConfig reads the top-level config
 * and server list, plus an optional vip object with the same two keys, and passes each part to
 * parseAppConfig, parsePorts and parseServers. Absent keys give defaults, empty lists or null
 * rather than failures. Only text that is not a JSON object, or a server entry that is not an
 * object, makes parseConfig return null. readFile and writeFile move whole files as text, reading
 * in a given charset and writing in UTF-8.
 */
package support.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import app.model.json.ConfigSnapshot;
import app.model.json.VipInfo;
import app.vpn.model2.AppConfig;
import app.vpn.model2.ServerInfo;

/**
 * Reads back the server configuration from its JSON, and reads and writes the app's files.
 */
public final class Utils {

    /**
     * The inverse of ConfigSnapshot's JSON, with VipInfo, AppConfig and ServerInfo as they write
     * themselves; null when the text is not that JSON.
     */
    public static ConfigSnapshot parseConfig(String json) {
        try {
            JSONObject o = new JSONObject(json);
            ConfigSnapshot snapshot = new ConfigSnapshot();
            // The vip object is optional; without it snapshot.vip stays unset, while config and
            // servers are still read from the top level.
            JSONObject vip = o.optJSONObject("vip");
            if (vip != null) {
                snapshot.vip = new VipInfo();
                snapshot.vip.config = parseAppConfig(vip.optJSONObject("config"));
                snapshot.vip.servers = parseServers(vip.optJSONArray("server"));
            }
            // A missing config object leaves snapshot.config null, since parseAppConfig returns
            // null for it; a missing server array gives an empty list.
            snapshot.config = parseAppConfig(o.optJSONObject("config"));
            snapshot.servers = parseServers(o.optJSONArray("server"));
            return snapshot;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static AppConfig parseAppConfig(JSONObject o) {
        if (o == null) {
            return null;
        }
        AppConfig config = new AppConfig();
        // optInt gives 0 when tun_mtu is absent or not a number.
        config.tunMtu = o.optInt("tun_mtu");
        config.dnsServers = new ArrayList<>();
        JSONArray dns = o.optJSONArray("dns_server");
        // The null check in the loop condition lets a missing dns_server key give an empty list
        // rather than null.
        for (int i = 0; dns != null && i < dns.length(); i++) {
            config.dnsServers.add(dns.optString(i));
        }
        config.udpPorts = parsePorts(o.optJSONArray("udp"));
        config.tcpPorts = parsePorts(o.optJSONArray("tcp"));
        return config;
    }

    public static List<Integer> parsePorts(JSONArray ports) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; ports != null && i < ports.length(); i++) {
            // Entries that are not numbers become 0 rather than failing the parse.
            list.add(ports.optInt(i));
        }
        return list;
    }

    public static List<ServerInfo> parseServers(JSONArray array) throws JSONException {
        List<ServerInfo> servers = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // getJSONObject throws when an entry is not an object, and that makes parseConfig
            // return null as a whole.
            JSONObject o = array.getJSONObject(i);
            ServerInfo server = new ServerInfo();
            server.load = o.optInt("load");
            // Key and address default to null when absent, area and country to an empty string,
            // and the two ping fields further down to -1 rather than 0.
            server.obsKey = o.optString("obs_key", null);
            server.area = o.optString("area", "");
            server.ip = o.optString("ip", null);
            server.bt = o.optBoolean("is_bt");
            server.vip = o.optBoolean("is_vip");
            server.running = o.optBoolean("is_running");
            server.country = o.optString("country", "");
            server.pingDelay = o.optInt("pingDelay", -1);
            server.randomPing = o.optInt("randomPing", -1);
            server.obsAlgo = o.optInt("obs_algo");
            servers.add(server);
        }
        return servers;
    }

    /**
     * The file's text, or null when there is no such file.
     */
    public static StringBuilder readFile(String path, String charset) throws IOException {
        File file = new File(path);
        // A directory or a missing path gives null instead of an exception; a read error inside an
        // existing file still throws.
        if (!file.isFile()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        try (InputStream in = new FileInputStream(file); Reader reader = new InputStreamReader(in, charset)) {
            char[] buffer = new char[4096];
            // Appends 4096-char chunks until read reports the end of the stream.
            for (int n; (n = reader.read(buffer)) > 0; ) {
                text.append(buffer, 0, n);
            }
        }
        return text;
    }

    public static void writeFile(String path, String text, boolean append) throws IOException {
        // append true adds to the end of the file and false replaces its contents; in both cases
        // the file is created if it is missing.
        try (OutputStream out = new FileOutputStream(path, append)) {
            out.write(text.getBytes("UTF-8"));
        }
    }
}
