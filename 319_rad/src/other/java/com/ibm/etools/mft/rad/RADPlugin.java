/*
 * Plugin class for the rad component. It records itself as the shared instance when constructed,
 * offers static helpers for logging and resource bundles through that instance, creates its
 * message logger lazily, and applies the MQ client trace preferences. Startup applies the trace
 * settings once, then registers with the preference store so each later preference change applies
 * them again; shutdown removes that listener before the superclass shuts down.
 */
package com.ibm.etools.mft.rad;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.mft.rad.enqueue.editor.EnqueueEditorPreferencePage;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.mq.MQEnvironment;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * Plugin class
 */

public class RADPlugin extends MFTAbstractUIPlugin implements RADConstants, IPropertyChangeListener {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Set by the constructor, or by getInstance if still null. The static log and
	 * getDefaultResourceBundle methods use it directly and throw NullPointerException if called
	 * before either has run.
	 */
	private static RADPlugin instance;

	public static final String PLUGIN_ID = "com.ibm.etools.mft.rad";
	
	protected MsgLogger	logger;
	
	protected MsgLogger getMsgLogger() {
		if (logger == null)
		{
			// The logger is created on the first request and reused afterwards; its name is
			// derived from this plugin through the helper.
			logger = (MsgLogger)MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this);
		}
		return logger;
	}
	
	public Hashtable getMsgLoggerConfig(Plugin plugin){
		return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	}
	
	public RADPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		// Records this object as the shared instance; any later construction replaces it.
		instance = this;
	}

	public static void log(IStatus status) {
		instance.getLog().log(status);
	}

	public static ResourceBundle getDefaultResourceBundle(){
		return instance.getDescriptor().getResourceBundle();
	}

	/**
	 * @return RADPlugin instance
	 */
	public static final RADPlugin getInstance() {
		// if the instance has not been set yet, look it up by plugin id
		if(instance == null)
		{
			instance = (RADPlugin)MFTAbstractUIPlugin.getInstance("com.ibm.etools.mft.rad");
		}
		return instance;
	}
	
	protected void initializeDefaultPluginPreferences() {
		EnqueueEditorPreferencePage.initDefaults(getPreferenceStore());
	}
	
	public void startup() throws CoreException
	{
		super.startup();
		// Trace options are applied once here, so the current preference values take effect before
		// any change event arrives.
		setMQTraceOptions();
		getPreferenceStore().addPropertyChangeListener(this);
	}
	
	private void postFileNotFoundMessage(String file, FileNotFoundException fnf) {
		RADMessagesUtil.postErrorMessage(832, new Object[] {file}, new Object[] {fnf.getClass().getName(), fnf.getMessage()}, "Plugin.name");
	}

	/**
	 * Applies the MQ client trace preferences.
	 */
	public void setMQTraceOptions()
	{
		IPreferenceStore prefs = getPreferenceStore();
		String traceFile = prefs.getString("TRACE_MQ_CLIENT_FILE");
		// Defaults to 0, so a missing or non-numeric type preference falls into the disable case
		// below.
		int trace = 0;
		try {
			trace = Integer.parseInt(prefs.getString("TRACE_MQ_CLIENT_TYPE"));
		} catch (NumberFormatException nfe) {
			// We won't worry about this.
		} 
		// Only the values 0 and 5 act: 0 turns MQ tracing off, and 5 turns it on at that level,
		// appending to the configured file. Any other value leaves the MQ trace state unchanged;
		// for example, "3" parses to 3, matches no case, and nothing is called.
		switch(trace) {
		case 0:
			// if trace pref set to zero, we have to disable tracing
			// in case it was previously enabled.
			MQEnvironment.disableTracing();
			break;
		case 5:
			try {
				// The stream opens in append mode, so output from earlier runs stays in the file.
				// If the file cannot be opened, an error message naming the file is posted instead
				// and tracing is not enabled.
				MQEnvironment.enableTracing(trace, new FileOutputStream(traceFile, true));
			} catch (FileNotFoundException fnf) {
				postFileNotFoundMessage(traceFile, fnf);
			}
			break;
		}
	}
	/*
	 * @see IPropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// Any property change, not only the trace ones, applies the trace options again; with type
		// 5, each change opens a new stream on the trace file.
		setMQTraceOptions();
	}	
	public void shutdown() throws CoreException
	{  
		// The listener is removed before the superclass shuts down, the reverse of the order used
		// in startup.
		getPreferenceStore().removePropertyChangeListener(this);
		super.shutdown();
	}
}
