/*
 * Writes trace lines to a trace.log file in the plugin's state location, opening it lazily on
 * first use and sharing one writer across all calls. The convenience overloads all funnel into the
 * four-argument trace, which defaults the plugin id, drops levels above FINER, pads ids into a
 * column and stamps each line with its level name and time.
 */
package com.ibm.etools.mft.java.builder.internal;

import com.ibm.etools.mft.java.builder.plugin.JavaBuilderPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.icu.text.SimpleDateFormat;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class Trace {

    public static final String copyright = "Licensed Material - Property of IBM " + "5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012" + " - All Rights Reserved. US Government Users Restricted Rights -" + " Use,duplication or disclosure restricted by GSA ADP Schedule" + " Contract with IBM Corp.";

    private static final String MAPPING_BUILDER_PLUGIN_ID = "com.ibm.etools.mft.mapping.builder";

    private static JavaBuilderPlugin plugin = JavaBuilderPlugin.getInstance();

    private Trace() {}

    protected static Logger getLogger() {
        return UtilityPlugin.getLogger();
    }

    /**
     * These codes index levelNames, so their values and that array's order must stay aligned; they
     * are not ordered by severity, since FINER is 4 while SEVERE is 3.
     */
    public static int CONFIG = 0;
    public static int INFO = 1;
    public static int WARNING = 2;
    public static int SEVERE = 3;
    public static int FINER = 4;
    public static int FINEST = 5;

    private static final String[] levelNames = { "CONFIG ", "INFO   ", "WARNING", "SEVERE ", "FINER  ", "FINEST " };

    private static final String spacer = "                                   ";

    private static final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH:mm.ss.SSS");

    /**
     * Calls whose type is above this are dropped, so CONFIG through FINER are written and FINEST
     * (5) never is.
     */
    protected static final int MAX_TRACE_LEVEL = FINER;

    protected static PrintWriter writer;

    /**
     * Widest plugin id seen so far; starting at -1 means the first id always sets it.
     */
    protected static int pluginLength = -1;

    protected static PrintWriter getWriter() {

        // If opening fails the error is logged and null returned; writer stays null, so the next
        // call tries to open the file again.
        if (writer == null) {
            try {
                IPath path = plugin.getStateLocation().append("trace.log");
                FileOutputStream fos = new FileOutputStream(path.toFile());
                writer = new PrintWriter(fos);
            } catch (Exception e) {
                JavaBuilderPlugin.log(new Status(IStatus.INFO, MAPPING_BUILDER_PLUGIN_ID, 0, "!!", e));
            }
        }
        return writer;
    }

    public static boolean isTracing() {
        return true;
    }

    public static void trace(int type, String message) {
        trace(type, message, null);

    }

    public static void trace(int type, String message, Throwable t) {
        trace(MAPPING_BUILDER_PLUGIN_ID, type, message, t);
    }

    public static void trace(String pluginId, int type, String message, Throwable t) {
        if (pluginId == null || message == null)
            return;
        if (type > MAX_TRACE_LEVEL)
            return;
        PrintWriter writer = getWriter();
        if (writer != null) {
            // Out-of-range codes are printed as INFO so levelNames is never indexed out of bounds;
            // after the MAX_TRACE_LEVEL check only negative codes reach this.
            if (type < 0 || type > FINEST)
                type = INFO;

            writer.print(pluginId);

            // pad plugin ids so that the following columns line up
            if (pluginId.length() > pluginLength) {
                pluginLength = pluginId.length();
            } else if (pluginId.length() < pluginLength) {
                writer.print(spacer.substring(0, pluginLength - pluginId.length()));
            }

            writer.println(" " + levelNames[type] + " " + sdf.format(new Date()) + " " + message);
            if (t != null)
                t.printStackTrace(writer);
            // Flushing after every line keeps the log complete even though the writer is never
            // closed.
            writer.flush();
        }
    }

    public static void trace(String message, Throwable t) {
        trace(Trace.FINER, message, t);
    }
}
