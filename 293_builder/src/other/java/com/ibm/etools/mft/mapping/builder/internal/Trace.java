package com.ibm.etools.mft.mapping.builder.internal;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.mft.mapping.builder.plugin.MappingBuilderPlugin;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * This is a simple tracing class - it allows errors and other trace
 * information to be written to a log file within this plugin's state
 * location.
 */
public class Trace {

    public static final String copyright = 
    "Licensed Material - Property of ExampleSoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright ExampleSoft Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
    "with ExampleSoft Corp."; //$NON-NLS-1$
    
    private static final String MAPPING_BUILDER_PLUGIN_ID = "com.ibm.etools.mft.mapping.builder"; //$NON-NLS-1$
    
    // ----------------------------------------------------------------------
	// Constants
	// ----------------------------------------------------------------------
    private static MappingBuilderPlugin plugin = MappingBuilderPlugin.getInstance();

    public static int CONFIG = 0;
    public static int INFO   = 1;
    public static int WARNING= 2;
    public static int SEVERE = 3;
    public static int FINER  = 4;
    public static int FINEST = 5;
    
    private static final String[] levelNames = { "CONFIG ", "INFO   ", "WARNING", "SEVERE ", "FINER  ", "FINEST " };
    private static final String spacer = "                                   ";
    private static final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH:mm.ss.SSS"); //$NON-NLS-1$

    /**
     * Entries above this level are discarded by trace.
     */
    protected static final int MAX_TRACE_LEVEL = FINER;
    
    // ----------------------------------------------------------------------
	// Class variables
	// ----------------------------------------------------------------------
    protected static PrintWriter writer;
    protected static int pluginLength=-1;

    // ----------------------------------------------------------------------
	// Constructors 
	// ----------------------------------------------------------------------

	/**
	 * Create a new instance of Trace.
	 */
	private Trace() {
    	// Do nothing
    }
    
    /**
     * Obtain the Message logger for this plugin
     * @return  The logger 
     */
    protected static MsgLogger getLogger() {
    	return plugin.getMsgLogger();
    }
    
    /**
     * Obtain a PrintWriter for logging messages
     */
    protected static PrintWriter getWriter() {
        // The file is opened once, on first use, and overwrites any trace.log left from an earlier
        // run. If opening fails, writer stays null and every later call tries again.
        if (writer == null) {
            try {
    	        IPath pfile = plugin.getStateLocation().append("trace.log"); //$NON-NLS-1$
    	   	    FileOutputStream fos = new FileOutputStream(pfile.toFile());
    	   	    writer = new PrintWriter(fos);
            } catch (Exception exception) {
                // A failure to open the log is reported to the plugin log at INFO severity, not
                // thrown, so tracing never breaks the caller.
                MappingBuilderPlugin.log(new Status(IStatus.INFO, MAPPING_BUILDER_PLUGIN_ID, 0, "!!", exception)); //$NON-NLS-1$
            }
        }
        return writer;
    }
    
    /**
     * Allows code to quickly check whether to call trace() or not.
     * @return Always true.
     */
    public static boolean isTracing() {
        return true;
    }
    
	/**
	 * Trace a message at the specified level
	 */
	public static void trace(int level, String message) {
	    trace(level, message, null);
	}

    /**
     * Trace a message and stack trace at the specified level
     */
    public static void trace(int level, String message, Throwable throwable) {
        trace(MAPPING_BUILDER_PLUGIN_ID, level, message, throwable);
    }

    /**
	 * Trace a message and stack trace at the specified level
	 */
	public static void trace(String sourcePlugin, int level, String message, Throwable throwable) {
	    
        // Null source or message is dropped silently. Levels above MAX_TRACE_LEVEL (FINER, 4) are
        // dropped here, so FINEST (5) never reaches the writer; negative levels pass this check
        // and are remapped to INFO below.
        if (sourcePlugin == null || message == null || level > MAX_TRACE_LEVEL) {
            return;
        }

        PrintWriter writer = getWriter();
        if (writer != null) {
            
            // unknown levels are reported as INFO
            if (level < 0 || level > FINEST) {
                // Keeps the levelNames lookup in range (0 to 5). A level of -2 is logged as "INFO
                // ".
                level = 1;
            }
        	
        	writer.print(sourcePlugin);
            // pluginLength only grows, so names pad to the longest source seen so far. Lines
            // written before a longer name appeared stay unpadded. The spacer substring assumes
            // names never differ by more than its 35 characters.
            if (sourcePlugin.length() > pluginLength) {
                pluginLength = sourcePlugin.length();
            } else if (sourcePlugin.length() < pluginLength) {
                // add space to align name
                writer.print(spacer.substring(0,pluginLength-sourcePlugin.length()));
            }
	        // Every level name is padded to seven characters, so the timestamp starts in the same
	        // column for each line from one source width.
	        writer.println(new StringBuffer(" ").append(levelNames[level]).append(" ").append(sdf.format(new Date())).append(" ").append(message).toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	        if ( throwable != null ) {
	            throwable.printStackTrace(writer);
	        }
	        // Flushing after each entry keeps the log complete if the process ends, because the
	        // stream is never closed.
	        writer.flush();
	    }
	}

	/**
	 * Trace a message and stack trace at the default trace level
	 */
	public static void trace(String message, Throwable throwable) {
		// The default level FINER equals MAX_TRACE_LEVEL, so these messages are always written.
		trace(FINER, message, throwable);
	    }
}
