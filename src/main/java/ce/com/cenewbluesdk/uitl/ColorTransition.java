package ce.com.cenewbluesdk.uitl;

/**
 * Colour conversions for the watch screen, which takes 16-bit colours.
 */
public class ColorTransition {

    /** 0xRRGGBB (alpha ignored) to RGB565: red in the top 5 bits, blue in the low 5. */
    public static int RGB888ToRGB565(int color) {
        int r = (color >> 16) & 0xff;
        int g = (color >> 8) & 0xff;
        int b = color & 0xff;
        return (r >> 3) << 11 | (g >> 2) << 5 | (b >> 3);
    }

    /** 0xRRGGBB (alpha ignored) to BGR565: blue in the top 5 bits, red in the low 5. */
    public static int bgr565Value(int color) {
        int r = (color >> 16) & 0xff;
        int g = (color >> 8) & 0xff;
        int b = color & 0xff;
        return (b >> 3) << 11 | (g >> 2) << 5 | (r >> 3);
    }

    /** BGR565 back to an opaque 0xAARRGGBB colour, the inverse of {@link #bgr565Value}. */
    public static int colorWithBGR565Value(int bgr565) {
        int b = (bgr565 >> 11) & 0x1f;
        int g = (bgr565 >> 5) & 0x3f;
        int r = bgr565 & 0x1f;
        return 0xff000000 | (r << 3 | r >> 2) << 16 | (g << 2 | g >> 4) << 8 | (b << 3 | b >> 2);
    }
}
