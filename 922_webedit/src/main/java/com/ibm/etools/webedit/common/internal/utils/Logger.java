/*
 * Writes IStatus records to the plug-in's message logger, and every string and throwable overload
 * funnels into log(IStatus) with ERROR severity. The plug-in and its logger are fetched lazily on
 * first use and cached in static fields, so the first log call needs
 * WebEditCommonPlugin.getDefault() to return the running plug-in. When Debug.displayToConsole is
 * set, the status message and the exception stack trace are also echoed to the console. This
 * happens after a successful write, after a swallowed Exception, and before a rethrown Error
 * alike.
 */
package com.ibm.etools.webedit.common.internal.utils;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.webedit.common.WebEditCommonPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Logger :  DO NOT INSTANTIATE.
 */
public class Logger
{
    private static Plugin fPlugin = null;
    private static MsgLogger fLog = null;
  
    private static final String PLUGIN_ID = WebEditCommonPlugin.PLUGIN_ID;
  
    /**
     * Fixed severity for every status built by the convenience overloads below.
     */
    private static final int STATUS_LEVEL = IStatus.ERROR;
 
    /**
     * Constructor for Logger
     */
    protected Logger()
    {
        super();
    }
 
    protected static MsgLogger getLog()
    {
        if (fLog == null)
        {
            // The cast requires the default plug-in to be a WebEditCommonPlugin; the logger is
            // cached after the first lookup.
            fLog = ((WebEditCommonPlugin)getPlugin()).getMsgLogger();
        }
        return fLog;
    }
    protected static Plugin getPlugin()
    {
        if (fPlugin == null)
        {
            fPlugin = WebEditCommonPlugin.getDefault();
        }
        return fPlugin;
    }
    /**
     * Log message with error severity.
     * 
     * @param message
     */
    public static void log(String message)
    {
        log(new Status(STATUS_LEVEL, PLUGIN_ID, 0, message, null));
    }
    /**
     * Log with error severity.
     * 
     * @param message
     * @param ex
     */
    public static void log(String message, Throwable ex)
    {
        log(new Status(STATUS_LEVEL, PLUGIN_ID, 0, message, ex));
    }
    /**
     * Log with error severity.
     * 
     * @param ex
     */
    public static void log(Throwable ex)
    {
        // An empty message is used so that only the throwable carries the information.
        log(new Status (STATUS_LEVEL, PLUGIN_ID, 0, "", ex)); //$NON-NLS-1$
    }
    
    // ----------------------------------------------
    // writes the status to the message log
    // ----------------------------------------------
    public static void log(IStatus status)
    {
    	try
    	{
    		// If obtaining or writing to the logger throws an Exception, it is swallowed after the
    		// optional console echo. Any other Throwable, such as an Error, is echoed and then
    		// rethrown by the second handler.
    		Logger.getLog().write(7, status);
    	}
    	catch (Exception e) {
    		// dont consume this error if debugging
    		if(com.ibm.etools.webedit.common.utils.Debug.displayToConsole)
    		{
    			// The null status has already been passed to write; here it simply has nothing to
    			// echo.
    			if (null == status) {
        			return;
    			}

    			String message = status.getMessage();
    			if ( null != message) {
    				System.out.println(message);
    			}

    			Throwable thrown = status.getException();
    			if (null != thrown) {
    				thrown.printStackTrace();
    			}
    		}
    		// @ swallow this error because its not really that important...
    		return;
    	}
    	catch (Throwable t)
    	{
    		if(com.ibm.etools.webedit.common.utils.Debug.displayToConsole)
    		{
    			if (null == status) {
        			return;
    			}

    			String message = status.getMessage();
    			if ( null != message) {
    				System.out.println(message);
    			}

    			Throwable thrown = status.getException();
    			if (null != thrown) {
    				thrown.printStackTrace();
    			}
    		}
    		// Only throwables that are not Exceptions reach this handler, so rethrowing t needs no
    		// throws clause.
    		throw t;
    	}
		
		// Reached only after a successful write, and it repeats the same null checks as the
		// handlers.
		if(com.ibm.etools.webedit.common.utils.Debug.displayToConsole)
		{
			if (null == status) {
    			return;
			}

			String message = status.getMessage();
			if ( null != message) {
				System.out.println(message);
			}

			Throwable thrown = status.getException();
			if (null != thrown) {
				thrown.printStackTrace();
			}
		}
	}
}
