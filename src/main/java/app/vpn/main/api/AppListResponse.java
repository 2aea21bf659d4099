/*
 * Holds the parsed more-apps list, one AppInfo per app with its name, icon URL, package and
 * description.
 */
package app.vpn.main.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The more-apps list the API gives.
 */
public class AppListResponse {
    public List<AppInfo> apps = new ArrayList<>();

    public static class AppInfo {
        public String appName;
        public String iconUrl;
        public String packageName;
        public String description;
    }
}
