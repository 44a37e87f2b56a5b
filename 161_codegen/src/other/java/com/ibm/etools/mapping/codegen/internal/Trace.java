package com.ibm.etools.mapping.codegen.internal;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Trace {

	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
	        + "5724-E11, 5724-E26 " //$NON-NLS-1$
	        + "(c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. "
	        + "US Government Users Restricted Rights - " //$NON-NLS-1$
	        + "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
	        + "Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Private constructor as there is no need to instantiate this class.
	 * It's a set of static methods.
	 */
	private Trace()
	{
	}
  	
  	/**
  	 * retrieve the Logger associated with this plugin
  	 */
  	protected static Logger getLogger()
  	{
  		// The logger is owned by the utility plugin, so every trace call here shares its handlers
  		// and level filtering.
  		return UtilityPlugin.getLogger();
  	}
  	
  	
  	
	/**
	 * This always returns true, so callers that guard on it always build their trace messages;
	 * filtering by level is left to the logger.
	 */
	public static boolean isTracing() {
	    return true;
	}
    
    /**
     * Traces a message at fine level
     * 
     * @param msg
     *            the message to be logged
     */
    public static void trace(String msg) {
        trace(msg, null);
    }
    
    /**
     * Traces a message and an exception trace at fine level
     * 
     * @param msg
     *            the message to be logged
     * @param t
     *            the throwable object
     */
    public static void trace(String msg, Throwable t) {
    	// FINE is usually below the default console threshold, so these messages appear only when
    	// the logger level is lowered.
    	trace (Level.FINE, msg, t);
    }
    
    /**
     * Traces a message and an exception trace at the supplied level
     * 
     * @param level
     *            the logging level
     * @param msg
     *            the message to be logged
     * @param t
     *            the throwable object
     */
    public static void trace(Level level, String msg, Throwable t) {
    	getLogger().log(level, msg, t);
    }
    
    /**
     * Traces a message and an exception trace at the supplied level
     * 
     * @param procName
     *            the name of the procedure being traced
     * @param logLevel
     *            the logging level
     * @param msg
     *            the message to be logged
     * @param ex
     *            the throwable object
     */
    public static void trace( String procName, Level logLevel, String msg, Throwable ex )
    {
        // When either the procedure name or the message is null, nothing is logged at all, not
        // even the throwable.
        if( null != procName && null != msg )
        {
            // The procedure name is logged as its own record, so it precedes the message rather
            // than being joined to it.
            getLogger().log(logLevel, procName);
            getLogger().log(logLevel, msg, ex);
        }
    }
    
}
