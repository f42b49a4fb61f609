package app.analytics2;

import com.google.gson.internal.c_2;

import java.security.NoSuchAlgorithmException;

public final class HashUtils {

    public static final String HEX_DIGITS = c_2.g("", "");

    public static String sha1Hex(String src) {
        String ret = "";
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance(c_2.g("", ""));
            md.update(src.getBytes(), 0, src.getBytes().length);

            byte[] hash = md.digest();
            if (hash != null) {
                StringBuffer hex = new StringBuffer(hash.length * 2);

                for (int i = 0; i < hash.length; i++) {
                    hex.append(HEX_DIGITS.charAt((hash[i] >> 0x4) & 0xf)); // high 4 bit
                    hex.append(HEX_DIGITS.charAt(hash[i] & 0x0f));         // low 4 bit
                }

                ret = hex.toString();
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return ret;
    }
}
