/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package services.ads;

import java.util.Map;
import java.util.regex.Pattern;

public class RegexUtil {
    public static boolean matches(String text, Map<String, Pattern> cache, String regex) {
        return cache.computeIfAbsent(regex, Pattern::compile).matcher(text).find();
    }
}
