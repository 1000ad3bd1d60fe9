package text;

/** Joins the text of each argument in order, as String.valueOf gives it. */
public final class StringUtil {

    private StringUtil() {
    }

    public static String format(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(String.valueOf(part));
        }
        return builder.toString();
    }
}
