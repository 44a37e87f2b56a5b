package com.ibm.etools.iseries.logging.adapter;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * ISeriesLogUtil provides resource and utility methods for the iSeries log adapter.
 */
public class ISeriesLogUtil implements IISeriesLogAdapterConstant  {

	public static final String copyright = "(c) Copyright Example Vendor 2005."; //$NON-NLS-1$
	
	private static ResourceBundle resourceBundle = null;
	/**
	 * Caches the result of the workbench check after the first call.
	 */
	private static Boolean runningWorkbench = null;
	/**
	 * Static method to load a message with substitution
	 * 
	 * @param message main message
	 * @param replacementText substitution
	 * @return message with substitution
	 */
	public static String addReplacementText(String message, String[] replacementText) {
		StringBuffer originalMessage = new StringBuffer(message);
		int index;

		for (int i = 0; i < replacementText.length; i++) {
			index = originalMessage.indexOf(new StringBuffer("%").append(i + 1).toString()); //$NON-NLS-1$
			if (index == -1) {				
				return originalMessage.toString();
			}
			originalMessage
				= new StringBuffer(originalMessage.substring(0, index)).append(replacementText[i]).append(
					originalMessage.substring(index + 2, originalMessage.length()));
		}

		return originalMessage.toString();
	}
		
	/**
	 * Returns the resource string for the given key, or the key itself if not found.
	 */	
	public static String getResourceString(String key) {
		if (key == null)
			return key;

		// In order for this method/plugin to be used in both workbench
		// and outside, check whether it is running in workbench
		if (isRunningWorkbench()) {
			return ISeriesLogAdapterPlugin.getResourceString(key);
		}

		try {
			if (resourceBundle == null) {
				resourceBundle = ResourceBundle.getBundle(ISeriesLogUtil.ISERIES_LOG_ADAPTER_PLUGIN_HOST_PROPERTY_FOLDER
						+ "." //$NON-NLS-1$
						+ ISeriesLogUtil.ISERIES_LOG_ADAPTER_PLUGIN_NAME_PROPERTY,
						Locale.getDefault());
			}
			if (resourceBundle == null) {
				return key;
			}
			// The key is trimmed before lookup and the value is trimmed after it.
			return resourceBundle.getString(key.trim()).trim();
		}

		catch (MissingResourceException e) {
			return key;
		}
	}

	public static String getResourceString(String key, Vector subStitutions) {
		String rawString = getResourceString(key);
		// Every element of subStitutions must be a String, or toArray throws ArrayStoreException.
		String[] replacements = (String []) subStitutions.toArray(new String[subStitutions.size()]);
		return addReplacementText(rawString, replacements);
	}


	public static boolean isRunningWorkbench() {
		if (runningWorkbench != null) {
			return runningWorkbench.booleanValue();
		}
		
		// Outside Eclipse, loading the plugin class fails with a linkage error. Catching Throwable
		// turns that failure into "not the workbench".
		try {
			ISeriesLogAdapterPlugin.getDefault();
			runningWorkbench = new Boolean(true);
			return true;
		}
		catch (Throwable e) {
			runningWorkbench = new Boolean(false);
			return false;
		}
	}
	
	
	/**
	 * Checks if name is valid name for iSeries IFS.
	 * 
	 * @param fileName IFS file path/name
	 * @return true is the name is valid
	 */
	public static boolean isValidIFSName(String fileName) {
		// Only a ':' is treated as invalid, so drive-letter paths are refused.
		if (fileName.indexOf(":") != -1) //$NON-NLS-1$
			return false;
		return true;
	}
	
	/**
	 * Writes debug string to /tmp/iseriesgla_debug.txt on iSeries or c:\tmp\iseriesgla_debug.txt
	 * 
	 * @param trace the string trace
	 */
	public static void writeTrace(String trace){
		try
		{
			FileOutputStream out;
			// Appends to the trace file. Any failure, including a missing directory, is silently
			// ignored.
			if (!isRunningWorkbench())
				out = new FileOutputStream("/tmp/iseriesgla_debug.txt", true); //$NON-NLS-1$
			else
				out = new FileOutputStream("c:/tmp/iseriesgla_debug.txt", true); //$NON-NLS-1$
			PrintStream ps = new PrintStream(out);
			ps.println(trace);
			ps.close();
		}
		catch(Exception e)
		{
		}					
	}	

}
