// Stand-in for anet.channel.util.StringUtils (came in the Umeng push aar's classes, now dropped):
// the one string check the app uses.
package anet.channel.util;

public class StringUtils {
    private StringUtils() {
    }

    /** True when the text has a character other than whitespace. */
    public static boolean isNotBlank(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
