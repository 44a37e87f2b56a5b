package com.ibm.etools.mft.mapping.builder.internal;

import com.ibm.etools.mft.mapping.builder.plugin.MappingBuilderPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.icu.text.SimpleDateFormat;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Static-only trace writer that appends to trace.log in this plugin's state location.
 */
public class Trace {

	private static MappingBuilderPlugin plugin = MappingBuilderPlugin.getInstance();

	private Trace() {
	}

	protected static Logger getLogger () {
		Logger plugLogger = null;
		plugLogger = UtilityPlugin.getLogger();
		return plugLogger;
	}

  /**
   * Plugin Log levels that can be used in trace call<br>
   *   <br>
   */
  public static int CONFIG = 0;
  /**
   * The level values index levelNames, so they must stay 0 to 5 in that order.
   */
  public static int INFO = 1;
  public static int WARNING = 2;
  public static int SEVERE = 3;
  public static int FINER = 4;
  public static int FINEST = 5;
  
  /**
   * Each name is padded to seven characters so the columns in the log line up.
   */
  private static final String[] levelNames = {
  	    "CONFIG ", //$NON-NLS-1$
  	    "INFO   ", //$NON-NLS-1$
  	    "WARNING", //$NON-NLS-1$
  	    "SEVERE ", //$NON-NLS-1$
  	    "FINER  ", //$NON-NLS-1$
  	    "FINEST " //$NON-NLS-1$
  		};
  
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$ 

  /**
   * Simple routine to trace info into the plugin's local trace.log file.
   * Messages above MAX_TRACE_LEVEL are not written.
   * 
   * @param logLevel
   * @param message
   */
  public static void trace(int logLevel, String message) {
  	trace(logLevel, message, null);
  }
 
  /**
   * Trace a message and exception into the plugin trace file
   * @param logLevel
   * @param message
   * @param t
   */
  public static void trace(int logLevel, String message, Throwable t) {
  	trace("com.ibm.etools.mft.mapping.builder", logLevel, message, t); //$NON-NLS-1$;
  }

  /**
   * This API accepts the plugin ID  in addition to the other args.  It is called
   * by the real client trace.
   * @param plugID
   * @param logLevel
   * @param message
   * @param t
   */
	public static void trace(String plugID, int logLevel, String message, Throwable t) {
		// Levels above MAX_TRACE_LEVEL (FINER) are dropped, so FINEST is never written. Null
		// plugin IDs and null messages are dropped silently.
		if (plugID == null || message == null || (logLevel > MAX_TRACE_LEVEL))
			return;
		PrintWriter out = getWriter();
		if (out != null) {
			// Values outside 0 to 5 are written as INFO so that the levelNames lookup cannot go
			// out of bounds.
			if (logLevel < 0 || logLevel > FINEST)
				logLevel = INFO;
			out.print(plugID);
			// pluginLength records the longest ID seen so far, and shorter IDs are padded to it.
			// Padding is cut from spacer, so IDs more than 35 characters longer than the shortest
			// would overflow it.
			if (plugID.length() > pluginLength)
				pluginLength = plugID.length();
			else
				if (plugID.length() < pluginLength) {
					// pad shorter plugin ids so the columns line up
					out.print(spacer.substring(0, pluginLength - plugID.length()));
				}
			out.println(" " + levelNames[logLevel] + " " + sdf.format(new Date()) + " " + message); //$NON-NLS-1$ //$NON-NLS-2$
			if (t != null)
				t.printStackTrace(out);
			out.flush();
		}
	}
  
  public static void trace(String message, Throwable t ) {
  	Trace.trace(FINER, message, t);
  }
  
  public static boolean isTracing() {
  	return true;
	}
	
  private static final String spacer = "                                   "; //$NON-NLS-1$
  /**
   * SimpleDateFormat is not thread-safe, and this single instance is shared by all callers.
   */
  private static final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH:mm.ss.SSS");  //$NON-NLS-1$

  protected static final int MAX_TRACE_LEVEL = FINER;
  
  protected static PrintWriter writer = null;
  /**
   * -1 means no ID has been traced yet; the first trace call sets it.
   */
  protected static int pluginLength = -1;
	  
	private static final String MAPPING_BUILDER_PLUGIN_ID = "com.ibm.etools.mft.mapping.builder"; //$NON-NLS-1$
  
 /**
  * Get Printwriter for writing the plugin trace
  * @return the trace writer, or null if the trace file could not be opened
  */
  protected static PrintWriter getWriter() {
    // The file is opened lazily and only once. Creating the FileOutputStream truncates any earlier
    // trace.log.
    if (writer == null) {
      try {
      IPath path = plugin.getStateLocation().append("trace.log"); //$NON-NLS-1$
      FileOutputStream out = new FileOutputStream(path.toFile());
      writer  = new PrintWriter(out);
      } catch (Exception e) {
      	// On failure writer stays null, so the next trace call tries to open the file again and
      	// logs again.
      	MappingBuilderPlugin.log(new Status(IStatus.INFO, MAPPING_BUILDER_PLUGIN_ID, IStatus.OK, "!!", e)); //$NON-NLS-1$
      }
    }
    return writer;
  }  
}
