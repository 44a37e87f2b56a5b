/*
 * Acts as the plug-in's activator: it keeps a static instance, formats text from the plug-in's
 * resource bundle, and drives MQ client tracing from two preference values. On start it applies
 * the trace settings once and then listens to the preference store, so every later preference
 * change reapplies them. On stop it removes the listener before the base shutdown. Error text for
 * a trace file that cannot be opened goes through RADMessagesUtil.
 */
package com.ibm.etools.mft.rad;

import org.osgi.framework.BundleContext;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.mft.rad.enqueue.editor.EnqueueEditorPreferencePage;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.mq.MQEnvironment;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

public class RADPlugin extends MFTAbstractUIPlugin implements RADConstants, IPropertyChangeListener {
	public static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ "5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Vendor.";
	
	private static RADPlugin instance = null;

	/**
	 * Returns the instance the constructor stored. Only when none has been stored yet does it look
	 * the plug-in up by its id and cache the result.
	 */
	public static final RADPlugin getInstance() {
		if (instance == null)
			instance = (RADPlugin) getInstance(RAD_PLUGIN_ID);

		return instance;
	}

	public RADPlugin() {
		super();
		// Stores the most recently constructed instance so that getInstance can answer without a
		// lookup.
		instance = this;
	}

	/** msg30: the plug-in's resource bundle (plugin.properties), read by RADMessagesUtil for titles. */
	public static ResourceBundle getDefaultResourceBundle() {
		return getInstance().getResourceBundle();
	}

	/** msg30: writes the status to the plug-in's log (Trace reports its own failures here). */
	public static void log(IStatus status) {
		getInstance().getLog().log(status);
	}

	/** msg30: the message logger named by the plug-in id (one per name, from the logging factory). */
	public MsgLogger getMsgLogger() {
		return (MsgLogger) MsgLogger.getFactory().getLogger(RAD_PLUGIN_ID);
	}

	protected void initializeDefaultPluginPreferences() {
		// Enqueue editor defaults are registered first, then PREF_CMP_WAIT_TIME_MS defaults to
		// 20000 milliseconds, that is, 20 seconds.
		EnqueueEditorPreferencePage.initDefaults(getPreferenceStore());
		getPreferenceStore().setDefault(PREF_CMP_WAIT_TIME_MS, CMP_WAIT_TIME_MS_DEFAULT);
	}
	
	private void postFileNotFoundMessage(String filePath, FileNotFoundException fnf) {
		// Passes the path as the situation argument, and the exception's class name and message as
		// the reason arguments, for error code TRACE_MQ_FILE_ERROR.
		RADMessagesUtil.postErrorMessage(
				TRACE_MQ_FILE_ERROR,
				new Object[] { filePath },
				new Object[] { fnf.getClass().getName(), fnf.getMessage() },
				PLUGIN_NAME);
	}
	
	/**
	 * Responds to property changes in the preference store.<br>
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// Fires on a change to any key, not only the two trace keys, so every preference change
		// reapplies the trace settings.
		setMQTraceOptions();
	}

	public void setMQTraceOptions() {
		IPreferenceStore preferenceStore = getPreferenceStore(); 
		String traceFile = preferenceStore.getString(PREF_TRACE_MQ_CLIENT_FILE);
		int traceType = TRACE_MQ_CLIENT_NONE;
		try {
			// A missing or non-numeric type, such as an empty string, fails to parse and falls
			// back to no tracing, which disables tracing below.
			traceType = Integer.parseInt(preferenceStore.getString(PREF_TRACE_MQ_CLIENT_TYPE));
		} catch(NumberFormatException exception) {
			traceType = TRACE_MQ_CLIENT_NONE;
		}
	
		// any other trace type leaves the current tracing unchanged
		switch(traceType) {
			case TRACE_MQ_CLIENT_FILE :
						try {
							// The stream opens in append mode, so a trace file from an earlier run
							// keeps its content; for example, with type 5 and the default path,
							// output is added to mqtrace.log in the workspace.
							MQEnvironment.enableTracing(traceType, new FileOutputStream(traceFile, true));
						} catch(FileNotFoundException fne) {
							postFileNotFoundMessage(traceFile, fne);
						}
						break;
			case TRACE_MQ_CLIENT_NONE :
						MQEnvironment.disableTracing();
						break;
			default:
						break;
		}
	}

	/* Equinox 4.x no longer calls startup()/shutdown(); start/stop do. */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Trace options are applied before the listener is added, so the first application does
		// not depend on a change event.
		startup();
	}

	public void stop(BundleContext context) throws Exception {
		// Shutdown runs before the base stop, so the listener is removed while the plug-in is
		// still started.
		shutdown();
		super.stop(context);
	}

	public void shutdown() throws CoreException {
		getPreferenceStore().removePropertyChangeListener(this);
		super.shutdown();
	}
	
	public void startup() throws CoreException {
		super.startup();
		setMQTraceOptions();
		
		getPreferenceStore().addPropertyChangeListener(this);
	}
	
    public String getString(String key) 
    {
        try 
        {
            // Formatting with a null argument array leaves any placeholder such as {0} in the text
            // as written, and single quotes in the bundle text are treated as MessageFormat
            // quoting; a missing key is returned as is.
            return MessageFormat.format(getResourceBundle().getString(key), 
                 null
                 );
        } 
        catch (MissingResourceException e)
        {
            return key; 		
        }        
    }

    public String getString(String key, Object [] args) 
    {
        try {
            return  MessageFormat.format(getResourceBundle().getString(key), 
                 args
                 );
        } catch (MissingResourceException e)
        {
            return key; 		
        }
    }

    public String getString(String key, String arg0) 
    {
        // A null argument is swapped for an empty string, since MessageFormat would otherwise
        // print null into the text.
        return this.getString (key, new Object []  {
        	(arg0!=null) ? arg0 : new String() });
    }


    public String getString(String key, String arg0, String arg1) 
    {
        return this.getString (key, new Object []{
         	(arg0!=null) ? arg0 : new String(),
         	(arg1!=null) ? arg1 : new String()});
    }
    
}
