package com.ibm.etools.seqflow;

import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.common.tracing.Trace;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class SequenceFlowPlugin extends AbstractUIPlugin 
{
		public static final String copyright = Copyright.COPYRIGHT;
	//The shared instance.
	private static SequenceFlowPlugin plugin;
	//Resource bundle.
	private ResourceBundle resourceBundle;
	public static final String PLUGIN_ID = "com.ibm.etools.seqflow";

	/**
	 * The constructor.
	 */
	public SequenceFlowPlugin() 
	{
		super();
		// The static instance is set by the constructor, so getDefault returns null until the
		// platform has created the plugin.
		plugin = this;
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception 
	{
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception 
	{
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static SequenceFlowPlugin getDefault() 
	{
		return plugin;
	}


	public static String getResourceString(String key)
	{
		// Throws NullPointerException if called before the plugin instance exists.
		ResourceBundle resourceBundle = SequenceFlowPlugin.getDefault().getResourceBundle();
		String result = null;
		try 
		{
				// When the bundle is missing or lacks the key, the key itself is returned, so
				// callers always get non-null text for a non-null key.
				if (resourceBundle != null)
					result = resourceBundle.getString(key);
				else
					result = key;
		} 
			catch (MissingResourceException e) 
		{
				result = key;
		}
		return result;
	}

	/**
	 * Returns the plugin's resource bundle, or null if it cannot be loaded.
	 */
	public ResourceBundle getResourceBundle() 
	{
  	// The bundle is looked up on every call and the field is overwritten each time, including with
  	// null on failure.
  	try 
  	{
  		resourceBundle = ResourceBundle.getBundle("com.ibm.etools.seqflow.SequenceFlowPluginResources");
  	} 
  	catch (MissingResourceException x) 
  	{
  		System.out.println("SequenceFlowPlugin: getResourceBundle() exception.");
  		x.printStackTrace();
  		resourceBundle = null;
  	}
		return resourceBundle;
	}

	public static String getString(String key) {
		return getResourceString(key);
	}
	/**
	 * Gets a string from the resource bundle and formats it with the argument
	 * @param key	the string used to get the bundle value, must not be null
	 * @param arg	the object to insert in the formatted output
	 */
	public static String getString(String key, Object arg) {
		return getString(key, new Object[] { arg });
	}
	/**
	 * Gets a string from the resource bundle and formats it with arguments
	 * @param key	the string used to get the bundle value, must not be null
	 * @param arg1	the first object to insert in the formatted output
	 * @param arg2	the second object to insert in the formatted output
	 */
	public static String getString(String key, Object arg1, Object arg2) {
		return getString(key, new Object[] { arg1, arg2 });
	}
	/**
	 * Gets a string from the resource bundle and formats it with arguments
	 * @param key	the string used to get the bundle value, must not be null
	 * @param args	the object array to insert in the formatted output
	 */
	public static String getString(String key, Object[] args) {
		// The looked-up text is parsed as a MessageFormat pattern, so single quotes in it, or in a
		// returned key, are treated as quoting, and "{0}" takes args[0].
		return new MessageFormat(getResourceString(key)).format(args);
	}

    
	/**
	 * @param severity
	 * @param msg
	 */
	public static void writeTrace(int severity, String msg) {
		// The message is passed both as the trace object and as the text. All trace and log calls
		// use the same fixed component id.
		Trace.trace(msg,"com.ibm.etools.sfm.mft.uri", severity, msg); //$NON-NLS-1$
	}
	
	/**
	 * @param severity
	 * @param msg
	 * @param t
	 */
	public static void writeTrace(int severity, String msg, Throwable t) {
		Trace.trace(msg,"com.ibm.etools.sfm.mft.uri", severity, msg, t); //$NON-NLS-1$
	}

	/**
	 * @param severity
	 * @param msg
	 * @param code
	 * @param t
	 */
	public static void writeTrace(int severity, String msg, int code, Throwable t) {
		// The numeric code takes the place of the trace object.
		Trace.trace(code,"com.ibm.etools.sfm.mft.uri", severity, msg, t); //$NON-NLS-1$
	}

	/**
	 * @param obj
	 * @param level
	 * @param message
	 */
	public static void writeTrace(Object obj, int level, String message) {
		Trace.trace(obj,"com.ibm.etools.sfm.mft.uri", level, message); //$NON-NLS-1$
	}

	
	/**
	 * @param obj
	 * @param level
	 * @param message
	 * @param t
	 */
	public static void writeTrace(Object obj, int level, String message, Throwable t) {
		Trace.trace(obj,"com.ibm.etools.sfm.mft.uri", level, message, t); //$NON-NLS-1$
	}

	
	/**
	 * @param severity
	 * @param msg
	 */
	public static void writeMsg(int severity, String msg) {
		LogUtil.log(severity,msg,"com.ibm.etools.sfm.mft.uri"); //$NON-NLS-1$
	}
	
	/**
	 * @param severity
	 * @param msg
	 * @param code
	 */
	public static void writeMsg(int severity, String msg, int code) {
		LogUtil.log(severity,msg,code, "com.ibm.etools.sfm.mft.uri"); //$NON-NLS-1$
	}

	/**
	 * @param severity
	 * @param msg
	 * @param t
	 */
	public static void writeMsg(int severity, String msg, Throwable t) {
		LogUtil.log(severity,msg,"com.ibm.etools.sfm.mft.uri",t); //$NON-NLS-1$
	}

	/**
	 * @param severity
	 * @param msg
	 * @param code
	 * @param t
	 */
	public static void writeMsg(int severity, String msg, int code, Throwable t) {
		LogUtil.log(severity,msg,code,"com.ibm.etools.sfm.mft.uri",t); //$NON-NLS-1$
	}


	/**
	 * write a status msg to the log
	 * @param status
	 */
	public static void writeStatus(IStatus status) {
		LogUtil.log(status);
	}
}
