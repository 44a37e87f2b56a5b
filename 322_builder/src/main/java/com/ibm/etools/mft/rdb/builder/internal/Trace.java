package com.ibm.etools.mft.rdb.builder.internal;

import com.ibm.etools.mft.rdb.builder.plugin.DbmBuilderPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.icu.text.SimpleDateFormat;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Status;

/**
 * Static trace facility that appends timestamped lines to trace.log in the builder plugin's state
 * location; it cannot be instantiated.
 */
public class Trace {
    public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Ltd. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; //$NON-NLS-1$

    private Trace() {
        super();
    }

    private static final String MAPPING_BUILDER_PLUGIN_ID = "com.ibm.etools.mft.mapping.builder";

    private static DbmBuilderPlugin plugin = DbmBuilderPlugin.getInstance();

    protected static Logger getLogger() {
        return UtilityPlugin.getLogger();
    }

    public static int CONFIG = 0;
    public static int INFO = 1;
    public static int WARNING = 2;
    public static int SEVERE = 3;
    public static int FINER = 4;
    public static int FINEST = 5;

    /**
     * Indexed by the level constants above, so their order must match; each name is padded to
     * seven characters to keep columns aligned.
     */
    private final static String[] levelNames = { "CONFIG ", "INFO   ", "WARNING", "SEVERE ", "FINER  ", "FINEST " };

    private static final String spacer = "                                   ";

    private static final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH:mm.ss.SSS");

    protected static final int MAX_TRACE_LEVEL = FINER;
    protected static PrintWriter writer = null;
    protected static int pluginLength = -1;

    protected static PrintWriter getWriter() {
        // The writer is opened lazily on first use. If opening fails it stays null, every trace
        // call returns silently, and the next call tries to open it again.
        if (writer == null) {
            try {
                IPath path = plugin.getStateLocation().append("trace.log");
                FileOutputStream out = new FileOutputStream(path.toFile());
                writer = new PrintWriter(out);
            } catch (Exception e) {
                DbmBuilderPlugin.log(new Status(1, MAPPING_BUILDER_PLUGIN_ID, 0, "!!", e));
            }
        }
        return writer;
    }

    public static boolean isTracing() {
        return true;
    }

    /**
	 * Trace on the mapping builder at the specified level given the following
	 * message string.
	 * 
	 * @param level
	 *            Possible values: CONFIG, INFO, WARNING, SEVERE, FINER or
	 *            FINEST.
	 * @param message
	 *            This is the trace message.
	 */
    public static void trace(int level, String message) {
        trace(level, message, null);
    }

    /**
	 * Trace on the mapping builder at the specified level given the following
	 * message string. In addition file into trace the details contained in the
	 * given throwable
	 * 
	 * @param level
	 *            Possible values: CONFIG, INFO, WARNING, SEVERE, FINER or
	 *            FINEST.
	 * @param message
	 *            This is the trace message.
	 */
    public static void trace(int level, String message, Throwable t) {
        trace(MAPPING_BUILDER_PLUGIN_ID, level, message, t);
    }

    public static void trace(String pluginId, int level, String message,
        Throwable t) {
        if (pluginId == null || message == null) return;
        // Levels are compared numerically, not by severity, so only FINEST (5) and larger values
        // are dropped here.
        if (level > MAX_TRACE_LEVEL) return;
        PrintWriter writer = getWriter();
        if (writer == null) return;
        // Values above FINEST never reach this point, so this only maps negative levels to INFO.
        if (level < CONFIG || level > FINEST) {
            level = INFO;
        }
        writer.print(pluginId);
        // Pads each plugin id to the longest id seen so far. With a width of 34, the id "abc" gets
        // 31 spaces. A new, longer id is printed unpadded and becomes the new width.
        if (pluginId.length() > pluginLength) {
            pluginLength = pluginId.length();
        } else if (pluginId.length() < pluginLength) {
            writer.print(spacer.substring(0, pluginLength - pluginId.length()));
        }
        writer.println(" " + levelNames[level] + " " + sdf.format(new Date())
            + " " + message);
        // Check if we have a throwable
        if (t != null) {
            t.printStackTrace(writer);
        }
        // Flushed after every entry so the file stays complete if the process ends unexpectedly.
        writer.flush();
    }

    /**
	 * Trace a log message out at the given level, and include the callstack
	 * included in the supplied exception.
	 * 
	 * @param message
	 *            the message string
	 * @param t
	 *            the exception
	 */
    public static void trace(String message, Throwable t) {
        trace(FINER, message, t);
    }
}
