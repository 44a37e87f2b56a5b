/*
 * Stand-in for Eclipse TPTP's loaders utilities (org.eclipse.hyades.loaders.util), which no
 * registry serves: the registered trace/log store kinds, by file postfix (e.g. ".trcadb").
 */
package org.eclipse.hyades.loaders.util;

import java.util.HashMap;

public class HyadesResourceExtensions extends HashMap {
    private static final long serialVersionUID = 1L;
    private static final HyadesResourceExtensions INSTANCE = new HyadesResourceExtensions();

    public static HyadesResourceExtensions getInstance() {
        return INSTANCE;
    }
}
