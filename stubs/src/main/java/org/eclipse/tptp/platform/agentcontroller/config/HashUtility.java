/*
 * Stand-in for the Eclipse TPTP Agent Controller configuration API
 * (org.eclipse.tptp.platform.agentcontroller.config), which no registry serves: reads the
 * set-up tool's settings (name to value).
 */
package org.eclipse.tptp.platform.agentcontroller.config;

import java.util.Hashtable;

public final class HashUtility {
    private HashUtility() {
    }

    public static String getValue(Hashtable hash, String name) {
        Object v = hash == null ? null : hash.get(name);
        return v == null ? null : v.toString();
    }
}
