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
	
	// The shared instance
	private static SequenceFlowPlugin plugin;
	
	/**
	 * The plugin id
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.seqflow";//$NON-NLS-1$
	
	// Resource bundle.
	private ResourceBundle resourceBundle;
	
	/**
	 * The constructor
	 */
	public SequenceFlowPlugin() {
		super();		
		// The shared instance is set when the platform constructs the plugin, so getDefault()
		// returns null before then.
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}
	
	/**
	 * Returns the shared instance.
	 */
	public static SequenceFlowPlugin getDefault() {
		return plugin;
	}
	
	public static String getResourceString(String key) {
		// Throws NullPointerException if called before the plugin is constructed.
		ResourceBundle bundle = SequenceFlowPlugin.getDefault().getResourceBundle();
		try {
			// A missing bundle or missing key returns the key itself, so callers always get a
			// non-null string.
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}
	public ResourceBundle getResourceBundle() {
		try {
			// The lookup runs again on every call; the field only keeps the latest result, null if
			// the lookup failed.
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.seqflow.SequenceFlowPluginResources"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			System.out.println("SequenceFlowPlugin: getResourceBundle() exception."); //$NON-NLS-1$
			// Severity 4 is passed straight through to LogUtil.
			writeMsg(4,x.getMessage(),x);
			resourceBundle = null;
		}
		return resourceBundle;
	}
	
//	NLS Support
	public static String getString(String key) {			
		return getResourceString(key);
	}
	
	public static String getString(String key, Object rep1) {
		Object[] reps = { rep1 };
		return getString(key, reps);
	}

	public static String getString(String key, Object rep1, Object rep2) {
		Object[] reps = { rep1, rep2 };
		return getString(key, reps);
	}
	
	public static String getString(String key, Object[] reps) {
		MessageFormat text =
			new MessageFormat(getResourceString(key));
		return text.format(reps);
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
