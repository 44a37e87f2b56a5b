/*
 * Sends debugger errors and informational statuses to the plug-in's Eclipse log and can show an
 * error dialog. The static fIsLogging flag gates every info method and log(IStatus);
 * log(Throwable) and logError(String, Throwable) both go through log(IStatus), so they record
 * nothing while the flag is off. Only the two logError overloads that return a Status write to the
 * log whatever the flag says.
 */
package com.ibm.etools.mft.debug.common;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class WBIErrorUtils {
  public static final String COPYRIGHT = "\n\n"+"Licensed Materials - Property of Acme\n5724-I66\n" +"(C) Copyright Acme Software 2005, 2008. All Rights Reserved."+"\n"+"US Government Users Restricted Rights - Use, duplication or disclosure\n"+"restricted by GSA ADP Schedule Contract with Acme Software.\n\n"; //$NON-NLS-3$

	/**
	 * False by default. WBIDebugPlugin.start sets it only when the plug-in runs in debug mode and
	 * its logging option is present.
	 */
	private static boolean fIsLogging = false;
	
	public static boolean isLogging(){
		return fIsLogging;
	}
	
	public static void setLogging(boolean b){
		fIsLogging = b;
	}
	
  /**
   * Uses the shared WBIDebugErrorMessages instance. The error is written to the log first, and the
   * same status is then given to the dialog.
   */
  public static void displayError(int id, Exception e){
  	String pluginID = WBIDebugErrorMessages.getInstance().getPluginID();
  	String resolution = WBIDebugErrorMessages.getInstance().getReasonAndResolution(id);
  	// Log the error in the error log.
  	Status status = logError(pluginID, id, resolution, e);
  	WBIDebugMessageDialog.showErrorDialog(status, WBIDebugErrorMessages.getInstance().getDialogTitle(id), WBIDebugErrorMessages.getInstance().getMessage(id));
  }  
	public static void displayError(IWBIDebugErrorMessages msgInstance, int id, Exception e){
		String pluginID = msgInstance.getPluginID();
		String resolution = msgInstance.getReasonAndResolution(id);
		// Log the error in the error log.
		Status status = logError(pluginID, id, resolution, e);
		WBIDebugMessageDialog.showErrorDialog(status, msgInstance.getDialogTitle(id), msgInstance.getMessage(id));
	}

  public static void log(Throwable e) {
		log(new Status(IStatus.ERROR, WBIDebugPlugin.getPluginId(), 0, "WBIErrorOccurred", e)); //$NON-NLS-1$
  }

	/**
	 * The numeric id becomes the status code, so the logged entry can be matched to the message
	 * id.
	 */
	public static Status logError(String pluginID, int id, String resolution,  Exception e){
		Status status = new Status(IStatus.ERROR, pluginID, id, resolution, e);
		WBIDebugPlugin.getDefault().getLog().log(status);
		return status;
	}

	public static Status logError(String pluginID, String resolution, Exception e){
		Status status = new Status(IStatus.ERROR, pluginID, 0, resolution, e);
		WBIDebugPlugin.getDefault().getLog().log(status);
		return status;
	}
  
	public static void logError(String pluginID, Throwable e) {
		log(new Status(IStatus.ERROR, pluginID, 0, "WBIErrorOccurred", e)); //$NON-NLS-1$
	}

	public static void logInfo(String pluginID, Throwable e) {
		if (isLogging()){
			String message = e.getMessage();
			// A throwable without a message is logged with an empty text rather than a null one.
			if (message == null){
				message = "";
			}
			Status status = new Status(IStatus.INFO, pluginID, 0, message, e);
			WBIDebugPlugin.getDefault().getLog().log(status);
		}
	}

	public static void logInfo(String msg) {
		if (isLogging()){
			// The prefix is joined with no separator: "x" is logged as "WBIDebugLogx".
			String message = "WBIDebugLog"+msg;
			Status status = new Status(IStatus.INFO, WBIDebugPlugin.getPluginId(), 0, message, null);
			WBIDebugPlugin.getDefault().getLog().log(status);
		}
	}
	
	public static void logInfo(String pluginID, String msg) {
		if (isLogging()){
			String message = "WBIDebugLog"+msg;
			Status status = new Status(IStatus.INFO, pluginID, 0, message, null);
			WBIDebugPlugin.getDefault().getLog().log(status);
		}		
	}
	
	public static void log(IStatus status) {
		if (isLogging()){
			WBIDebugPlugin.getDefault().getLog().log(status);
		}
	}
}
