/*
 * Stand-in for Eclipse TPTP's static log parser framework (org.eclipse.hyades.logging.parsers),
 * which no registry serves: message lookup and small checks shared by the parsers. Messages are
 * the framework's own keys; this stand-in has no catalogue and gives the key with its inserts.
 */
package org.eclipse.hyades.logging.parsers;

public final class ParserUtilities {
    private ParserUtilities() {
    }

    public static String getResourceString(String key) {
        return key;
    }

    public static String getResourceString(String key, String insert) {
        return getResourceString(key, new String[] {insert});
    }

    public static String getResourceString(String key, String insert1, String insert2) {
        return getResourceString(key, new String[] {insert1, insert2});
    }

    public static String getResourceString(String key, String[] inserts) {
        StringBuffer b = new StringBuffer(key);
        for (int i = 0; inserts != null && i < inserts.length; i++) {
            b.append(i == 0 ? ": " : ", ").append(inserts[i]);
        }
        return b.toString();
    }

    /** Wraps a failure as the parser exception callers throw, keeping the message given. */
    public static void exceptionHandler(Throwable cause, String message) throws LogParserException {
        if (cause instanceof LogParserException) throw (LogParserException) cause;
        throw new LogParserException(message, cause);
    }

    /** True for a dotted IPv4 address of four numbers 0-255. */
    public static boolean isValidIPAddress(String address) {
        if (address == null) return false;
        String[] parts = address.trim().split("\\.", -1);
        if (parts.length != 4) return false;
        for (int i = 0; i < 4; i++) {
            if (!parts[i].matches("\\d{1,3}") || Integer.parseInt(parts[i]) > 255) return false;
        }
        return true;
    }
}
