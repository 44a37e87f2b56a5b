/*
 * Eclipse UI plugin for this library. It exposes its first-constructed instance through
 * getRDBPlugin, along with the plugin's resource bundle, its install URL and shared XMI save
 * options. Saving and resource-set lookup are delegated to SQLModelPlugin, and this plugin only
 * supplies the options. A message logger is created lazily, kept in a static field, and used by
 * the constructor to record build information.
 */
package com.ibm.etools.rdblib;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.xmi.base.XMISaveOptions;

import java.net.URL;
import java.util.Hashtable;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class RDBPlugin extends AbstractUIPlugin implements IPluginHelper {

	public static final String copyright = "(c) Copyright Sample Software Ltd. 2000, 2001, 2002.";

	private static XMISaveOptions options;
	private static ResourceSet resourceSet;
	private static MsgLogger myMsgLogger;
	private static RDBPlugin inst = null;

	/**
	 * Only the first instance is stored as the shared plugin, but every construction writes a
	 * BuildInfo record to the logger.
	 */
	public RDBPlugin() {
		super();
		if (inst == null)
			inst = this;

		myMsgLogger = getMsgLogger();
		((AbstractMessageLogger) myMsgLogger).write(1, (new BuildInfo()));

	}

	/**
	 * Returns null until the plugin has been constructed.
	 */
	public static RDBPlugin getRDBPlugin() {
		return inst;
	}

	public void startup() throws CoreException {
		super.startup();
	}

	public ResourceBundle getResourceBundle() {
		return Platform.getResourceBundle(getBundle());
	}

	public URL getInstallURL() {
		return getBundle().getEntry("/");
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public ResourceSet getResourceSet() {
		return SQLModelPlugin.getResourceSet();
	}

	/**
	 * Creates the shared options object on first use; later calls change that same object.
	 */
	public static void setSaveOptions(int saveOptions) {
		if (options == null) {
			options = new XMISaveOptions();
		}
		options.setOption(saveOptions);
	}

	/**
	 * A result of -1 means no option has been set yet.
	 */
	public static int getSaveOptions() {
		if (options == null) {
			return -1;
		}
		return options.getOption();
	}

	/**
	 * Falls back to option 3 when none was set, then saves through SQLModelPlugin with the shared
	 * options.
	 */
	public static void save(Resource resource) throws Exception {
		if (options == null) {
			setSaveOptions(3);
		}
		SQLModelPlugin.save(resource, options);
	}

	public void setMsgLoggerConfig(Hashtable hash) {
		MsgLogger logger = getMsgLogger();
		((AbstractMessageLogger) logger).setMsgLoggerConfig(hash);
	}

	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		PluginHelperImpl pih = new PluginHelperImpl();
		return pih.getMsgLoggerConfig(plugin);
	}

	public Hashtable getMsgLoggerConfig() {
		return getMsgLoggerConfig(this);
	}

	/**
	 * Created once from the logger factory, under the name the plugin helper gives, then reused
	 * for every call and every instance.
	 */
	public MsgLogger getMsgLogger() {
		if (myMsgLogger == null) {
			AbstractMessageLoggerFactory factory = MsgLogger.getFactory();
			PluginHelperImpl pih = new PluginHelperImpl();
			myMsgLogger = (MsgLogger) factory.getLogger(pih.getMsgLoggerName(this), this);
		}
		return myMsgLogger;
	}

}
