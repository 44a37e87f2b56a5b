package com.ibm.etools.mft.mapping.builder.internal;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.mft.mapping.builder.plugin.MappingBuilderPlugin;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Status;

/**
 * Trace
 */
public class Trace {

	public final static String copyright = "Licensed Material - Property of Example Vendor - " +   //$NON-NLS-1$
    "All Rights Reserved."; //$NON-NLS-1$

	   private static final String MAPPING_BUILDER_PLUGIN_ID = "com.ibm.etools.mft.mapping.builder"; //$NON-NLS-1$
	   /**
	    * Resolved when the class loads, so Trace must not be used before the plugin constructor
	    * has run, or getInstance throws IllegalAccessError.
	    */
	   private static MappingBuilderPlugin plugin = MappingBuilderPlugin.getInstance();

      /**
       * Trace levels
       */
      public static int CONFIG = 0;
      public static int INFO = 1;
      public static int WARNING = 2;
      public static int SEVERE = 3;
      public static int FINER = 4;
      public static int FINEST = 5;
      
      /**
       * Indexed by level value, so the order must match CONFIG to FINEST. Each name is 7
       * characters so the columns line up.
       */
      private final static String[] levelNames = {
         "CONFIG ", "INFO   ", "WARNING", "SEVERE ", "FINER  ", "FINEST " //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ //$NON-NLS-5$ //$NON-NLS-6$
      };
      private final static String spacer = "                                   "; //$NON-NLS-1$
      
      private final static SimpleDateFormat sdf = new SimpleDateFormat ("dd/MM/yy HH:mm.ss.SSS"); //$NON-NLS-1$
      
      /**
       * Levels above FINER (4) are dropped, so FINEST messages are never written.
       */
      protected final static int MAX_TRACE_LEVEL = FINER;
      protected static PrintWriter writer = null;
      protected static int pluginLength = -1;
      
      /**
       * Constructor for Trace.
       */
      private Trace() {
      	// empty
      }
      
      protected static MsgLogger getLogger() {
		return plugin.getMsgLogger();
      }
      
      protected static PrintWriter getWriter() {
      	// The log is opened once and then kept. If opening fails, the writer stays null, the open
      	// is retried on the next call, and that trace is dropped.
      	if (writer == null) {
      		try {
				IPath logLoc = plugin.getStateLocation();
				// The stream does not append, so opening replaces any earlier contents of
				// trace.log.
				FileOutputStream outputStream = new FileOutputStream(logLoc
						.append("trace.log").toFile()); //$NON-NLS-1$
				writer = new PrintWriter(outputStream);
			}
			catch (Exception e) {
				// Failing to open the trace log is only reported as information
				MappingBuilderPlugin.log( new Status ( Status.INFO, MAPPING_BUILDER_PLUGIN_ID, 0, "!!", e )); //$NON-NLS-1$
			}
        }
      	return writer;
      }

      /**
       * Answers whether trace calls are currently active
       * 
       * @return true iff tracing is on
       */
      public static boolean isTracing() {
      	return true;
      }
      
      /**
       * Traces a message using the tracing level provided and the default plugin for the Trace class.
       * 
       * @param level
       * @param message
       */
      public static void trace(
      int level,
		String message                                                        
      ) {
         trace( level, message, null );
      }

      /**
       * Traces a message with an exception, using the tracing level provided and the default plugin for the Trace class. 
       * If no exception is provided then <code>null</code> should be used.
       * 
       * @param level
       * @param message
       * @param e
       */
      public static void trace(
         int level,
         String message,
         Throwable e
       ) {
         trace(MAPPING_BUILDER_PLUGIN_ID, level, message, e );
      }
      
      /**
       * Traces a message with an exception, using the plugin id and tracing level provided. 
       * If no exception is provided then <code>null</code> should be used.
       * 
       * @param pluginId
       * @param level
       * @param message
       * @param e
       */
      public static void trace(
         String pluginId,
         int level,
         String message,
         Throwable e
       ) {
		if ((pluginId == null) || (message == null)) return;
		
         if (level > MAX_TRACE_LEVEL) return;
         
         PrintWriter pw = getWriter();
         if (pw != null) {
			// Only negative levels can reach here, since higher ones returned above. They are
			// written as INFO so the levelNames index stays in range.
			if (level < 0 || level > FINEST)
			    level = INFO;
			     
			pw.print(pluginId);
			// pluginLength holds the longest id seen so far, and shorter ids are padded to it. For
			// example, after a 34-character id, a 30-character id gets 4 spaces. A new longest id
			// is written without padding.
			if (pluginId.length() > pluginLength)
				pluginLength = pluginId.length();
			else {
				// pad out the plugin id so that the columns of the trace lines align
				if (pluginId.length() < pluginLength) {
					pw.print(spacer.substring(0,pluginLength-pluginId.length()));
				}
			}     
			pw.println(" " + levelNames[level] + " " +  //$NON-NLS-1$ //$NON-NLS-2$
			    sdf.format(new Date()) + " " +  //$NON-NLS-1$
			    message);
			  
			if (e != null) {
				e.printStackTrace(pw);
			}
			// Flushed after every entry because nothing here closes the writer.
			pw.flush();
		}
      } 

      /**
       * Traces an exception, using the default tracing level and the default plugin for the Trace class. 
       * If no exception is provided then <code>null</code> should be used.
       * 
       * @param message
       * @param e
       */
      public static void trace(
         String message,
         Throwable e
       ) {
         trace (FINER, message, e);
      }
      }
