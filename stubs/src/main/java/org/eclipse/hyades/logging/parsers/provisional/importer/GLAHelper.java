/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter import helper
 * (org.eclipse.hyades.logging.parsers.provisional.importer), which no registry serves: where a
 * parser's adapter configuration file is. The input table names the file under "config_path"
 * (relative to "ConfigFileRoot" when that is set, else to the plug-in's "config" folder).
 */
package org.eclipse.hyades.logging.parsers.provisional.importer;

import java.io.File;
import java.util.Map;

public final class GLAHelper {
    public static final String ADAPTER_PATH_KEY = "config_path";

    private GLAHelper() {
    }

    /** The key of the table entry holding the adapter file's name. */
    public static String getAdapterPathKey(Map table) {
        return ADAPTER_PATH_KEY;
    }

    /**
     * The absolute path of the adapter file; with parentOnly, of its folder.
     */
    public static String getAbsoluteAdapterPath(Map table, String pluginId, boolean parentOnly) {
        String name = (String) table.get(ADAPTER_PATH_KEY);
        if (name == null) name = "";
        String root = (String) table.get("ConfigFileRoot");
        File file = new File(name);
        if (!file.isAbsolute()) {
            file = root != null ? new File(root, name) : new File(new File(pluginId, "config"), name);
        }
        return parentOnly ? file.getAbsoluteFile().getParent() : file.getAbsolutePath();
    }
}
