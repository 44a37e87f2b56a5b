package com.ibm.etools.webservice.creation.ui.plugin;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The web service creation UI plug-in: its messages (plugin.properties), its images, and the
 * message logger it hands to Log.
 */
public class WebServiceCreationUIPlugin extends AbstractUIPlugin implements IPluginHelper {

	public static final String ID = "com.ibm.etools.webservice.creation.ui"; //$NON-NLS-1$

	private static WebServiceCreationUIPlugin instance_;

	public WebServiceCreationUIPlugin() {
		super();
		if (instance_ == null)
			instance_ = this;
	}

	public static WebServiceCreationUIPlugin getInstance() {
		return instance_;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		AbstractMessageLoggerFactory factory = MsgLogger.getFactory();
		Log.init(ID, (MsgLogger) factory.getLogger(PluginHelperImpl.getMsgLoggerName(this), this));
	}

	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	}

	public void setMsgLoggerConfig(Hashtable config) {
		((AbstractMessageLogger) MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this)).setMsgLoggerConfig(config);
	}

	/** The message of a "%KEY" (or "KEY") of the plug-in's plugin.properties. */
	public static String getMessage(String key) {
		return Platform.getResourceString(instance_.getBundle(), key);
	}

	/** An image of the plug-in by its path in the bundle; null if the path makes no URL. */
	public static ImageDescriptor getImageDescriptor(String key) {
		try {
			URL pluginRoot = instance_.getBundle().getEntry("/"); //$NON-NLS-1$
			return ImageDescriptor.createFromURL(new URL(pluginRoot, key));
		}
		catch (MalformedURLException e) {
			return null;
		}
	}
}
