package com.ibm.etools.mft.rad;

import com.ibm.etools.logging.util.MsgLogger;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Central location for all logging in the plugin.
 *
 */
public class Trace implements RADConstants {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// the plugin for logging
	private static RADPlugin plugin = null;
	static {
		// Looked up once when the class loads; if the plugin is not active then, later calls
		// through plugin fail.
		plugin = (RADPlugin)RADPlugin.getInstance();
	}

	public static int CONFIG = 0;
	public static int INFO = 1;
	public static int WARNING = 2;
	public static int SEVERE = 3;
	public static int FINER = 4;
	public static int FINEST = 5;

	/**
	 * Indexed by level number, so the order must match the constants CONFIG through FINEST. Each
	 * name is padded to seven characters so the columns line up.
	 */
	private static final String[] levelNames = { "CONFIG ", "INFO   ", "WARNING", "SEVERE ", "FINER  ", "FINEST "};

	private static final String spacer = "                                   ";
	private static final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH:mm.ss.SSS");

	/**
	 * LOGGING CONTROL. Only traces matching this level or below will be written to the trace.log file.
	 */
	protected static final int MAX_TRACE_LEVEL = FINER;

	protected static PrintWriter writer;
	/**
	 * For formatting, use the largest plugin length we've seen to date.
	 */
	protected static int pluginLength = -1;
	

	// We never create one of these.
	private Trace() {}

	protected static MsgLogger getLogger() {
		return plugin.getMsgLogger();
	}

	protected static PrintWriter getWriter() {
		if(writer == null) {
			try {
				// The file lives in the plugin state area and is truncated the first time it is
				// opened in each session.
				IPath stateLoc = plugin.getStateLocation().append("trace.log");
				FileOutputStream fos = new FileOutputStream(stateLoc.toFile());
				writer = new PrintWriter(fos);
			} catch(Exception e) {
				// On failure writer stays null, so the next trace call tries to open the file
				// again and logs again.
				RADPlugin.log(new Status(IStatus.INFO, "com.ibm.etools.mft.rad", 0, "!!", e));
			}
		}
		return writer;
	}
	
	public static boolean isTracing()
	{
		// currently always tracing.
		return true;
	}

	public static void trace(int level, String message) {
		trace(level, message, null);
	}

	public static void trace(int level, String message, Throwable throwable) {
		trace("com.ibm.etools.mft.rad", level, message, throwable);
	}

	public static void trace(String plugin, int level, String message, Throwable throwable) {
		// Null input, or a level above MAX_TRACE_LEVEL, is dropped silently. Negative levels get
		// past this check.
		if((plugin == null) || (message == null) || (level > MAX_TRACE_LEVEL)) {
			return;
		}

		PrintWriter pw = getWriter();
		if(pw != null) {
			// Do some pretty formatting
			if((level < 0) || (level > FINEST)) {
				// Moves out-of-range levels to INFO so the levelNames index cannot overflow; for
				// example, -1 becomes INFO.
				level = INFO;
			}
			pw.print(plugin);
			// remember the longest plugin name we've seen and protect against reduction
			if (plugin.length() > pluginLength) {
				pluginLength = plugin.length();
			} else if (plugin.length() < pluginLength) {
				// Pads shorter ids to the longest one seen so far. A new longest id widens the
				// column only from that line onward.
				pw.print(spacer.substring(0, pluginLength-plugin.length()));
			}

			pw.println(" " + levelNames[level] + " " + sdf.format(new Date()) + " " + message);
			if(throwable != null) {
				throwable.printStackTrace(pw);
			}
			// Flushed after every entry so the log is complete even if the workbench exits
			// abruptly.
			pw.flush();
		}
	}

	public static void trace(String message, Throwable throwable) {
		trace(FINER, message, throwable);
	}
}
