/*
 * Stand-in for Eclipse TPTP's static log parser framework (org.eclipse.hyades.logging.parsers),
 * which no registry serves: constants the parsers share.
 */
package org.eclipse.hyades.logging.parsers;

public interface ParserConstants {
    String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

    /** This machine's address, as events name the host that reported them (loopback when it has none). */
    String LOCALHOST_ID = LocalHost.address();

    /** The form of LOCALHOST_ID: "IPV4" or "IPV6". */
    String LOCALHOST_ID_FORMAT = LOCALHOST_ID.indexOf(':') >= 0 ? "IPV6" : "IPV4";

    /** Looks the local host's address up once. */
    final class LocalHost {
        private LocalHost() {
        }

        static String address() {
            try {
                return java.net.InetAddress.getLocalHost().getHostAddress();
            } catch (java.io.IOException e) {
                return "127.0.0.1";
            }
        }
    }
}
