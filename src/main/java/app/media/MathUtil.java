package app.media;

public final class MathUtil {
    private MathUtil() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
