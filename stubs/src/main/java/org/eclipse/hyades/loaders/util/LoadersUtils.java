/*
 * Stand-in for Eclipse TPTP's loaders utilities (org.eclipse.hyades.loaders.util), which no
 * registry serves: passwords kept in preferences are stored scrambled (reversibly: UTF-8 bytes,
 * each XOR 0x5A, in Base64) rather than as plain text.
 */
package org.eclipse.hyades.loaders.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class LoadersUtils {
    private LoadersUtils() {
    }

    public static String scramblePassword(String password) {
        if (password == null) return null;
        byte[] b = password.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) b[i] ^= 0x5A;
        return Base64.getEncoder().encodeToString(b);
    }

    public static String restorePassword(String scrambled) {
        if (scrambled == null || scrambled.length() == 0) return scrambled;
        byte[] b = Base64.getDecoder().decode(scrambled);
        for (int i = 0; i < b.length; i++) b[i] ^= 0x5A;
        return new String(b, StandardCharsets.UTF_8);
    }
}
