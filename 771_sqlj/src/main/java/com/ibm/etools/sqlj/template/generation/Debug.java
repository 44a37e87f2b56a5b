/*
 * Reports messages at eight levels to standard output, the plugin log or an error dialog. Levels 0
 * to 3 are the *_DEBUG forms and are dropped unless the plugin is debugging, while levels 4 to 7
 * are always handled. Both log and alert map a level to an IStatus severity with the same switch
 * before building a status.
 */
package com.ibm.etools.sqlj.template.generation;

import com.ibm.etools.sqlj.SQLJPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

/**
 * Class for handling debug, logging, plus alerting.
 * Messages of the *_DEBUG levels are only handled while the plugin is debugging.
 */
public class Debug {
	
	/**
	 * This is put in front of every traced or logged message, followed by one more space.
	 */
	private final static String PREFIX = "[webtools.generation] "; //$NON-NLS-1$
	/**
	 * Each *_DEBUG value from 0 to 3 pairs with the *_ALWAYS value four higher, and both map to
	 * the same IStatus severity.
	 */
	public static final int OK_DEBUG = 0;
	public static final int INFO_DEBUG = 1;
	public static final int WARNING_DEBUG = 2;
	public static final int ERROR_DEBUG = 3;
	public static final int OK_ALWAYS = 4;
	public static final int INFO_ALWAYS = 5;
	public static final int WARNING_ALWAYS = 6;
	public static final int ERROR_ALWAYS = 7;
	
	/**
	 * Prints only while the plugin is debugging, and a null message prints nothing.
	 */
	public static void trace(String message) {
		if (!SQLJPlugin.getDefault().isDebugging()) return;
		if (message == null) return;
		System.out.println(PREFIX+" "+message);
	}
	public static void log(int level, String message) {
  	if (message == null) return;
  	String outMessage = PREFIX+" "+message; 	        

		if ((level == OK_DEBUG) || (level == INFO_DEBUG) || 
        (level == WARNING_DEBUG) || (level == ERROR_DEBUG)) {        
			if (!SQLJPlugin.getDefault().isDebugging()) return;    
		}  
        
		// The OK levels, and any value outside 0 to 7, leave this at 0, which equals IStatus.OK.
		int logLevel = 0;
		switch (level) {		  
			case INFO_DEBUG :
			case INFO_ALWAYS:
				logLevel = IStatus.INFO;
				break;
			case WARNING_DEBUG:
			case WARNING_ALWAYS:
				logLevel = IStatus.WARNING;
				break;
			case ERROR_DEBUG:
			case ERROR_ALWAYS:
				logLevel = IStatus.ERROR;
				break;
		}
		String pluginId = SQLJPlugin.getDefault().getBundle().getSymbolicName();
		// The severity doubles as the status code, and no exception is attached.
		Status status = new Status(logLevel,pluginId,logLevel,outMessage,null);
		SQLJPlugin.getDefault().getLog().log(status);
	}		
  
  /**
   * Opens an error dialog titled with the bundle's Bundle-Name header. shortMessage is the dialog
   * text, longMessage is the status message and detailMessage is an optional child status. A null
   * shortMessage shows nothing.
   */
  public static void alert(int level, String shortMessage, String longMessage, 
                           String detailMessage) { 
    if (shortMessage == null) return;
    
		if ((level == OK_DEBUG) || (level == INFO_DEBUG) || 
        (level == WARNING_DEBUG) || (level == ERROR_DEBUG)) {
			if (!SQLJPlugin.getDefault().isDebugging()) return;    
		}
        
		int logLevel = 0;
		switch (level) {		  
			case INFO_DEBUG :
			case INFO_ALWAYS:
				logLevel = IStatus.INFO;
				break;
			case WARNING_DEBUG:
			case WARNING_ALWAYS:
				logLevel = IStatus.WARNING;
				break;
			case ERROR_DEBUG:
			case ERROR_ALWAYS:
				logLevel = IStatus.ERROR;
				break;
		}
		String pluginId = SQLJPlugin.getDefault().getBundle().getSymbolicName();
		MultiStatus toAlert = new MultiStatus(pluginId,logLevel,
                                          longMessage,null);
    // The child status is added only when detail text is given.
    if (detailMessage != null) {
      IStatus detail = new Status(logLevel,pluginId,logLevel,detailMessage,
                                  null);
      toAlert.add(detail);
    }
    ErrorDialog.openError(null, SQLJPlugin.getDefault().getBundle().getHeaders().get("Bundle-Name"), shortMessage, toAlert);
	}		
} // Debug
