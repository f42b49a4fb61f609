package ltd.lippu.decode;

/**
 * Whether the string decoder's native library is loaded. This build ships none, so it stays false: the launcher
 * then stops at its tip_of_decode dialog.
 */
public final class Decoder {
    /**
     * Static and read by the launcher; nothing shown here ever sets it true.
     */
    public static boolean a;
}
