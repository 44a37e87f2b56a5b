/*
 * Eclipse UI plug-in class that records its first constructed instance in a static field and hands
 * a shared message logger to Log during construction. Static helpers use that instance's bundle to
 * look up localized strings and image descriptors, so they work only after the plug-in has been
 * constructed. Bundle start and stop run the legacy startup and shutdown methods, which log and
 * run the preference hook.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class WebServiceWasCreationEJBUIPlugin extends AbstractUIPlugin implements IPluginHelper {

	private static WebServiceWasCreationEJBUIPlugin instance_ = null;

	public static final String ID = "com.ibm.etools.webservice.was.v51.creation.ejb.ui";

	
	public WebServiceWasCreationEJBUIPlugin() {
		super();
		// Only the first constructed instance becomes the singleton; later constructions leave it
		// unchanged.
		if (instance_ == null) instance_ = this;		
		// The logger must exist before Log.init receives it; because msgLogger_ is static, every
		// instance shares one logger.
		msgLogger_ = getMsgLogger();
		Log.init(ID, msgLogger_);
	}

	public static WebServiceWasCreationEJBUIPlugin getInstance() {
		return instance_;
	}
	
	/**
	 * This method is called upon plug-in activation
	 */
	public void startup() throws CoreException {
		Log.write(this, "startup", 1, "Starting plugin");
		super.startup();
		setPreferences();
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void shutdown() throws CoreException {
		Log.write(this, "shutdown", 1, "Shutting down plugin");
		super.shutdown();
	}

	/* Equinox 4.x calls start and stop, no longer startup and shutdown. */
	public void start(BundleContext context) throws Exception {
		// The bundle is started before startup runs, so startup can log and set preferences on an
		// active plug-in.
		super.start(context);
		startup();
	}

	public void stop(BundleContext context) throws Exception {
		// Shutdown runs before the bundle stops, which reverses the order used in start.
		shutdown();
		super.stop(context);
	}

	/** Hook to set the preference store */
	public void setPreferences() {
	}

	/** Hook to initialize the preference store */
	protected void initializeDefaultPreferences(IPreferenceStore store) {
	}

	public static String getMessage(String key) {
		return Platform.getResourceString(instance_.getBundle(), key);
	}
	
	public static String getMessage(String key, Object[] arguments) {
		// The key's text is the pattern, so a pattern "Hello {0}" with arguments {"x"} gives
		// "Hello x".
		return MessageFormat.format(getMessage(key), arguments);
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		try {
			// The path is resolved against the bundle root, so "icons/a.gif" names a file under
			// the bundle's top folder.
			URL installURL = instance_.getBundle().getEntry("/");
			URL url = new URL(installURL, path);
			return ImageDescriptor.createFromURL(url);
		} catch (MalformedURLException e) {
			//you managed to specify an incorrect resource path;
			return null;
		}
	}

	////////////////////////////////////////////////////////////////
	// IPluginHelper implementation
	////////////////////////////////////////////////////////////////

	/**
	 * Global message logger for this plugin
	 */
	private static MsgLogger msgLogger_ = null;
	
	/**
	 * @see IPluginHelper#setMsgLoggerConfig(Hashtable)
	 */
	public void setMsgLoggerConfig(Hashtable varsHash) {
		((AbstractMessageLogger) getMsgLogger()).setMsgLoggerConfig(varsHash);
	}

	/**
	 * @see IPluginHelper#getMsgLoggerConfig(Plugin)
	 */
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		return (new PluginHelperImpl()).getMsgLoggerConfig(plugin);
	}

	/**
	 * @see IPluginHelper#getMsgLoggerConfig()
	 */
	public Hashtable getMsgLoggerConfig() {
		return getMsgLoggerConfig((Plugin) this);
	}

	/**
	 * @see IPluginHelper#getMsgLogger()
	 */
	public MsgLogger getMsgLogger() {
		// The logger is created lazily on first call, under a name that PluginHelperImpl derives
		// from this plug-in.
		if (msgLogger_ == null) {
			AbstractMessageLoggerFactory alog = MsgLogger.getFactory();
			new PluginHelperImpl();
			msgLogger_ = (MsgLogger) alog.getLogger(PluginHelperImpl.getMsgLoggerName((Plugin) this), this);
		}
		return msgLogger_;
	}

	/*
	 * @see org.eclipse.core.runtime.Plugin#getStateLocation()
	 */
	public String getPluginStateLocation() {
		// The trailing separator lets callers append a file name directly.
		return getStateLocation().addTrailingSeparator().toOSString();
	}

	public String getPluginInstallLocation() {
		try {
			// Any failure while resolving the bundle root yields null rather than an exception.
			return Platform.resolve(getBundle().getEntry("/")).getFile();
		} catch (Exception e) {
			return null;
		}
	}

}
