// Stand-in for Eclipse TPTP outside code (org.eclipse.hyades.logc), which no registry serves.
package org.eclipse.hyades.logc;

/**
 * The TPTP log correlator plug-in. The stand-in carries none of TPTP's message resources, so a
 * lookup gives the key back (the fallback for a missing key).
 */
public class LogCorrelatorPlugin {
    public static String getResourceString(String key) {
        return key;
    }

    public static String getResourceString(String key, String[] args) {
        return key;
    }
}
