/*
 * Stand-in for the Eclipse TPTP Agent Controller configuration API
 * (org.eclipse.tptp.platform.agentcontroller.config), which no registry serves: asks the user on
 * the console.
 */
package org.eclipse.tptp.platform.agentcontroller.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ConfigUtility {
    private static BufferedReader in;

    private ConfigUtility() {
    }

    /** The line the user types; the default for an empty line or the end of input. */
    public static synchronized String askUser(String defaultValue) {
        try {
            if (in == null) in = new BufferedReader(new InputStreamReader(System.in));
            String line = in.readLine();
            return line == null || line.trim().length() == 0 ? defaultValue : line.trim();
        } catch (IOException e) {
            return defaultValue;
        }
    }
}
