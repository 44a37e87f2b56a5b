package com.ibm.etools.pd.ras;

import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.symptomdb.impl.SymptomDBFactoryImpl;

import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The log analyzer plug-in: its single instance, texts (plugin.properties) and message logger.
 */
public class RASPlugin extends AbstractUIPlugin implements IPluginHelper {

	/** the id of this plug-in */
	public static final String PLUGIN_ID = "com.ibm.etools.pd.ras"; //$NON-NLS-1$

	private static RASPlugin inst;
	private static MsgLogger myMsgLogger;
	private static ResourceBundle aResourceBundle;
	private static SymptomDBFactoryImpl symptomDBFactory;

	public RASPlugin() {
		super();
		if (null == inst) {
			inst = this;
		}
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		aResourceBundle = Platform.getResourceBundle(getBundle());
		getMsgLogger().write(4, new com.ibm.etools.pd.ras.util.BuildInfo());
	}

	public void stop(BundleContext context) throws Exception {
		RASPluginImages.shutdown();
		super.stop(context);
	}

	/** Returns the single instance of this plug-in class. */
	public static RASPlugin getDefault() {
		return inst;
	}

	/** Returns the plug-in's resource bundle (plugin.properties). */
	public static ResourceBundle getResourceBundle() {
		return aResourceBundle;
	}

	/** Returns the string from the plug-in's resource bundle, or key if not found. */
	public static String getResourceString(String key) {
		ResourceBundle resourceBundle = getResourceBundle();
		try {
			return resourceBundle == null ? key : resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/** Returns the shell of the active workbench window, or null. */
	public static Shell getActiveWorkbenchShell() {
		IWorkbenchWindow window = PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench().getActiveWorkbenchWindow() : null;
		return window == null ? null : window.getShell();
	}

	/** The logging/trace utility; this plug-in uses one instance. */
	public MsgLogger getMsgLogger() {
		if (null == myMsgLogger) {
			myMsgLogger = (MsgLogger) MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this);
		}
		return myMsgLogger;
	}

	public void setMsgLoggerConfig(Hashtable config) {
		getMsgLogger().setMsgLoggerConfig(config);
	}

	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		return (new PluginHelperImpl()).getMsgLoggerConfig(plugin);
	}

	/** The factory of symptom database objects; this plug-in uses one instance. */
	public SymptomDBFactoryImpl getSymptomDBFactory() {
		if (null == symptomDBFactory) {
			symptomDBFactory = new SymptomDBFactoryImpl();
		}
		return symptomDBFactory;
	}
}
