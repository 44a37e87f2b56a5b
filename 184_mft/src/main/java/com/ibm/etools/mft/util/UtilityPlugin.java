package com.ibm.etools.mft.util;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.common.tracing.Trace;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class UtilityPlugin extends MFTAbstractUIPlugin implements IPluginHelper {
	
	/*
	 **************************************************************************************************
	 * Plugin Instance Management
	 **************************************************************************************************
	 */

	
    public static final String   copyright =
          "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static UtilityPlugin instance;
	
	public static final UtilityPlugin getInstance() {
		// Filled lazily from the registry by id when the constructor has not run yet; otherwise
		// the constructor has already stored this instance.
		if (instance == null) {
			instance = (UtilityPlugin) getInstance(PLUGIN_ID);
		}
		return instance;
	}

	  public static final int getProductEdition() {
	  
	    // Returns 2 when the named plugin descriptor is present in the registry and 1 otherwise;
	    // nothing else is checked.
	    Object descriptor = Platform.getBundle("com.ibm.etools.mft.ibmnodes");
	    if (descriptor != null) {
	      return 2;
	    }
	    return 1;

	}

	
	public UtilityPlugin() {
		super();
		// The platform creates the plugin through this constructor, so the static instance points
		// at the live plugin from then on.
		instance = this;
	}

	/*
	 **************************************************************************************************
	 * Static State
	 **************************************************************************************************
	 */

	public static final String   PLUGIN_ID                  = "com.ibm.etools.mft.util";
	/** The plug-in of the IBM supplied nodes (its presence marks an installed broker toolkit). */
	public static final String   IBM_NODES_PLUGIN_ID        = "com.ibm.etools.mft.ibmnodes"; //$NON-NLS-1$
	

	private AbstractMessageLogger msgLogger;

	public final AbstractMessageLogger getMsgLogger() {
		// Created on first use and reused afterwards; the logger name is derived from this plugin
		// through PluginHelperImpl.
		if (msgLogger == null)
			msgLogger = MsgLogger.getFactory().getLogger(
					PluginHelperImpl.getMsgLoggerName(this), this);
		return msgLogger;
	}
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	}
	
	/**
	 * This method logs the error the same way as "postError(iErrorCode, sTitleString, aSituationMsgInserts, aReasonMsgInserts, oThrowable)",
	 * but it does not show the error message in a dialog.  Instead, this method simply writes the error information to the .log file.
	 * This method is useful if it is possible that multiple, identical errors can occur.
	 * When using this method, you should instruct the user to read the .log file for more information.	 
	 */
	
	public void logError(int iErrorCode, Object[] aSituationMsgInserts, Object[] aReasonMsgInserts, Throwable oThrowable){
			String  sSituationMsg =  Messages.getInstance().getSituation(iErrorCode, aSituationMsgInserts);
			String  sErrorMsg =  Messages.getInstance().getReason(iErrorCode, aReasonMsgInserts);
					
			Status status =
				new Status(
					IStatus.ERROR,
					UtilityPlugin.PLUGIN_ID,
					iErrorCode,
					sErrorMsg,
					oThrowable);
				
			// Only the reason text goes into the logged status; the situation text is looked up
			// but not written here.
			getMsgLogger().write(7, status);
	  }
	
	/**
	 * This method is like the version above with one exception:
	 * the caller supplies an additional status, so this method constructs
	 * a MultiStatus instance that contains it.
	 * The status is merged into the new MultiStatus
	 * and then written to the .log along with the Throwable.
	 * If the status is null, the version above is used.
	 * 
     * @param iErrorCode
     * @param aSituationMsgInserts
     * @param aReasonMsgInserts
     * @param oThrowable
     * @param aStatus
     */
	public void logError(int iErrorCode, Object[] aSituationMsgInserts, Object[] aReasonMsgInserts, Throwable oThrowable, IStatus aStatus) {
		// A null extra status falls back to the plain Status version, so callers may pass null
		// freely.
		if (aStatus == null) {
			// Call the single error version of this method
			logError(iErrorCode,   aSituationMsgInserts,   aReasonMsgInserts,   oThrowable );
		} else {
			String  sSituationMsg =  Messages.getInstance().getSituation(iErrorCode, aSituationMsgInserts);
			String  sErrorMsg =  Messages.getInstance().getReason(iErrorCode, aReasonMsgInserts);
					
			// The caller's status is passed as the only child, and merge below folds in its
			// severity and children as well.
			MultiStatus sStatus =
				new MultiStatus(
					UtilityPlugin.PLUGIN_ID,
					iErrorCode,
					new IStatus[] {aStatus},
					sErrorMsg,
					oThrowable);
			sStatus.merge(aStatus);
			getMsgLogger().write(7, sStatus);
		}
	}
	
	

		
	
	
	//This method shows (in a dialog) and logs errors.
	//Use this method if it is unlikely the same error will occur multiple times.
	//I.e., only use this method if you will show at most one error dialog before shutting your app down or something.
	public int postError(int iErrorCode ,String sTitleString, Object[] aSituationMsgInserts, Object[] aReasonMsgInserts, Throwable oThrowable) {
		
		// A one-element array lets the anonymous Runnable hand the dialog's return code back,
		// since a captured local must be final and cannot be reassigned; it stays 0 when no dialog
		// is opened.
		final int [] rc = new int[1];
		final String sTitle = sTitleString;		
		final String sSituationMsg = Messages.getInstance().getSituation(iErrorCode, aSituationMsgInserts);
	   
		
		final String  sErrorMsg =  Messages.getInstance().getReason(iErrorCode, aReasonMsgInserts);
	  
		
		final Status status = new Status(
				IStatus.ERROR,
				UtilityPlugin.PLUGIN_ID,
				iErrorCode,
				sErrorMsg,
				oThrowable);
	
		getMsgLogger().write(7, status);
		// 	 If we are running in standard mode, post the error in a dialog.
		
		if (PlatformUI.isWorkbenchRunning()) {			
			// syncExec runs the dialog on the UI thread and blocks this thread until the dialog
			// closes, so rc[0] is set before it is returned below.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					rc[0] = ErrorDialog.openError(
							UtilityPlugin.this.getShell(), 
							sTitle,
							sSituationMsg,
							status);					  					  
				} 								
			});			
		} else {
			// Without a running workbench there is no display, so the messages go to the console
			// instead and rc stays 0.
			ConsoleWriter.out.println(sSituationMsg);
			ConsoleWriter.out.println(sErrorMsg);
			ConsoleWriter.out.println("\n");
		}
		
		return rc[0];
	}

	//This method shows (in a dialog) and logs errors.
	//Use this method if it is unlikely the same error will occur multiple times.
	//I.e., only use this method if you will show at most one error dialog before shutting your app down or something.
	public int postError(int iErrorCode ,String sTitleString, Object[] aSituationMsgInserts, Object[] aReasonMsgInserts, Throwable oThrowable, final IStatus aStatus) {
		final int[] rc = new int[1]; 
		if (aStatus == null) {
			// With no extra status, the return code comes from the five-argument version, which
			// logs and shows the dialog itself.
			rc[0] = postError(iErrorCode,   sTitleString,   aSituationMsgInserts,   aReasonMsgInserts,   oThrowable);
		} else {
		
			String sSituationMsg = Messages.getInstance().getSituation(iErrorCode, aSituationMsgInserts);
			String  sErrorMsg =  Messages.getInstance().getReason(iErrorCode, aReasonMsgInserts);
					
			final MultiStatus status =
				new MultiStatus(
					UtilityPlugin.PLUGIN_ID,
					iErrorCode,
					new IStatus[] {aStatus},
					sErrorMsg,
					oThrowable);
			status.merge(aStatus);
			getMsgLogger().write(7, status);
			
			// 	 If we are running in standard mode, post the error in a dialog.
			final String sTitle = sTitleString;
			final String sSituationMsg2 = sSituationMsg;
			
			if (PlatformUI.isWorkbenchRunning()) {
				// syncExec blocks until the dialog is closed, so rc[0] holds the dialog result
				// when this method returns.
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						rc[0] =  ErrorDialog.openError(UtilityPlugin.this.getShell(), sTitle, sSituationMsg2, status);					  					  
					} 								
				});
			} else {
				// Console fallback; the extra status message is printed after the situation and
				// reason lines.
				ConsoleWriter.out.println(sSituationMsg2);
				ConsoleWriter.out.println(sErrorMsg);
				ConsoleWriter.out.println();
				ConsoleWriter.out.println(aStatus.getMessage());
			}
		}
		return rc[0];
	}
	
	
	
    
    /**
     * Saves a MessageLogger configuration in the plugin session.
     * 
     * @param hshMsgLoggerConfig
     *            A MessageLogger configuration represented name-value pairs.
     * 
     */
    public void setMsgLoggerConfig(Hashtable hshMsgLoggerConfig) {
        // Goes through getMsgLogger so the logger exists before the configuration is applied.
        getMsgLogger().setMsgLoggerConfig(hshMsgLoggerConfig);
    }

	public String getString(String key) {
	    try {
	        // The text still goes through MessageFormat with no arguments, so doubled quotes in
	        // the bundle text come out as single quotes, as in the version with values.
	        return MessageFormat.format(getResourceBundle().getString(key), (Object[])null);
	    } catch (MissingResourceException e) {
	        // A key missing from the bundle yields the key itself rather than an exception.
	        return key;
	    }
	}

	
	public String getString(String key, Object[] values) {
	    try {
	        // Placeholders such as {0} are filled from values in order, e.g. "File {0} has {1}
	        // errors" with {"a.msg", 3} gives "File a.msg has 3 errors".
	        return MessageFormat.format(getResourceBundle().getString(key), values);
	    } catch (MissingResourceException e) {
	        // When the key is missing the bare key is returned and the values are dropped.
	        return key;
	    }
	}

	//////////////////////////////////////
	// trace and log methods

	public static void writeTrace(int severity, String msg, Throwable t) {
		// The message string is passed both as the trace object and as the text.
		Trace.trace(msg,"com.ibm.etools.sfm.mft.util",severity,msg,t); //$NON-NLS-1$ 
	}

	public static void writeTrace(Object obj, int level, String message) {
		Trace.trace(obj,"com.ibm.etools.sfm.mft.uri",level,message); //$NON-NLS-1$
	}

	public static void writeTrace(Object obj, int level, String message, Throwable t) {
		Trace.trace(obj,"com.ibm.etools.sfm.mft.uri",level,message,t); //$NON-NLS-1$
	}

	public static void writeMsg(int severity, String msg) {
		LogUtil.log(severity,msg,"com.ibm.etools.sfm.mft.uri"); //$NON-NLS-1$
	}

	public static void writeMsg(int severity, String msg, int bundleID) {
		LogUtil.log(severity,msg,bundleID,"com.ibm.etools.sfm.mft.uri"); //$NON-NLS-1$
	}

	public static void writeMsg(int severity, String msg, Throwable t) {
		LogUtil.log(severity,msg,"com.ibm.etools.sfm.mft.uri",t); //$NON-NLS-1$
	}

	public static void writeMsg(int severity, String msg, int bundleID, Throwable t) {
		LogUtil.log(severity,msg,bundleID,"com.ibm.etools.sfm.mft.uri",t); //$NON-NLS-1$
	}	

	/**
	 * Writes an exception with its message to this plug-in's log as an error.
	 */
	public static void logException(String message, Throwable t) {
		writeStatus(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,
				message == null ? String.valueOf(t) : message, t));
	}

	private static Logger logger;

	/**
	 * The java.util.logging logger of the flow tools (named after this plug-in). Records at
	 * WARNING and above also reach the plug-in's log; finer ones go to the logger's own handlers.
	 */
	public static synchronized Logger getLogger() {
		if (logger == null) {
			logger = Logger.getLogger(PLUGIN_ID);
			logger.addHandler(new Handler() {
				public void publish(LogRecord record) {
					if (record == null || record.getLevel().intValue() < Level.WARNING.intValue())
						return;
					int severity = record.getLevel().intValue() >= Level.SEVERE.intValue() ? IStatus.ERROR : IStatus.WARNING;
					String text = record.getMessage();
					if (text == null && record.getThrown() != null)
						text = record.getThrown().toString();
					writeStatus(new Status(severity, PLUGIN_ID, severity, String.valueOf(text), record.getThrown()));
				}
				public void flush() {
				}
				public void close() {
				}
			});
		}
		return logger;
	}

	public static void writeStatus(IStatus status) {
		// All logError and postError calls reach the common log through here, with the status
		// passed on as given.
		LogUtil.log(status);
	}
}
