/*
 * Acts as the plugin's shared instance. The constructor stores itself in a static field and
 * creates the MsgLogger that Logger later fetches through getInstance. start loads the bundle's
 * resource strings and logs its progress; until then, getResourceStr returns keys unchanged. log
 * sends statuses to the platform log as they are and turns throwables, null and other objects into
 * warning entries. The install location and icon descriptors are resolved relative to the bundle.
 */
package com.ibm.etools.portal.serverattach.v5.internal;

import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.websphere.tools.util.FileUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class ServerAttachV5Plugin extends AbstractUIPlugin implements IPluginHelper {

	//The shared instance.
	protected static ServerAttachV5Plugin singleton;
	/**
	 * Set in start from the bundle's resource bundle; while it is null, before start or after a
	 * failed lookup, every getResourceStr call returns its key.
	 */
	private static ResourceBundle resourceStrs = null;
	/**
	 * Computed on the first getInstallLocation call and reused afterwards.
	 */
	private static IPath installLocationPath = null;

	public static final String PLUGIN_ID = "com.ibm.etools.portal.serverattach.v5";

  /**
   * Static, so the logger made for the first plugin instance is shared by all later calls.
   */
  private static MsgLogger msgLogger = null;

	/**
	 * The constructor.
	 */
	public ServerAttachV5Plugin() {
		super();
		singleton = this;
		// Created here rather than in start, so Logger.initLogFile in start finds it already
		// built.
		msgLogger = getMsgLogger();
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 * @return the singleton instance.
	 */
	public static ServerAttachV5Plugin getInstance() {
		return singleton;
	}

  public MsgLogger getMsgLogger() {
    if (msgLogger == null) {
      msgLogger = (MsgLogger) MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this),this);
    }
    return msgLogger;
  }

	public Hashtable getMsgLoggerConfig() {
		return this.getMsgLoggerConfig(this);
	}
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	}

	/**
	 * Returns the formatted text used in the plugin.properties file using the
	 * specified key and optional arguments.
	 */
	public static String getResourceStr(String key) {
		// The key is returned when the bundle is not loaded or has no such entry; a null key
		// returns null.
		String result = key;
		if ((getResourceStrs() != null) && (key != null)) {
			try {
				result = getResourceStrs().getString(key);
			} catch (MissingResourceException mre) {
			}
		}
		return result;
	}

	/**
	 * Returns the formatted text used in the plugin.properties file using the
	 * specified key and optional arguments.
	 */
	public static String getResourceStr(String key, String argument) {
		String result = key;
		try {
			if (result != null) {
				// Both the pattern and the argument are looked up as keys: for key K with value
				// "Copy {0}" and argument A with value "file", the result is "Copy file"; an
				// unknown argument is inserted as given.
				result = getResourceStr(key);
				String arg1 = getResourceStr(argument);
				result = MessageFormat.format(result, new Object[] { arg1 });
			}
		} catch (MissingResourceException mre) {
		}
		return result;
	}

	/**
	 * Returns the formatted text used in the plugin.properties file using the
	 * specified key and optional arguments.
	 */
	public static String getResourceStr(String key, String argument1, String argument2) {
		String result = key;
		try {
			if (result != null) {
				// Same lookup as the one-argument form, with {0} and {1} filled from the two
				// resolved arguments.
				result = getResourceStr(key);
				String arg1 = getResourceStr(argument1);
				String arg2 = getResourceStr(argument2);
				result = MessageFormat.format(result, new Object[] { arg1, arg2 });
			}
		} catch (MissingResourceException mre) {
		}
		return result;
	}

	public static ResourceBundle getResourceStrs() {
		return resourceStrs;
	}

	public void setMsgLoggerConfig(Hashtable config) {
		this.getMsgLogger().setMsgLoggerConfig(config);
	}

	public void stop(BundleContext context) throws Exception {
		if(Logger.isLog())Logger.println(Logger.INFO,this, "stop()", "Shutting down the plugin: "+PLUGIN_ID);
		super.stop(context);
		if(Logger.isLog())Logger.println(Logger.INFO,this, "stop()", "Finished shutting down the plugin: "+PLUGIN_ID);
		Logger.closeLogFile();
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Fetches the logger into Logger so the messages below are written; before this call print
		// drops them.
		Logger.initLogFile();
		if (Logger.isLog())
			Logger.println(Logger.INFO,this, "start()", "Initializing the plugin: "+PLUGIN_ID);
		try {
			resourceStrs = org.eclipse.core.runtime.Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException mre) {
		}
		// A missing bundle is only logged; start still completes and resource lookups fall back to
		// keys.
		if (resourceStrs == null) {
			Logger.println(Logger.ERROR,this, "start()", "Error: cannot find the plugin resource file.");
		}
		if (Logger.isLog())
			Logger.println(Logger.INFO,this, "start()", "Finished initializing the plugin: "+PLUGIN_ID);
	}

	public static IPath getInstallLocation() {
		if( installLocationPath == null ) {
			String fullPathString = FileUtil.getPluginFullLocationPath(getInstance());
			installLocationPath = new Path(fullPathString);
		}
		return installLocationPath;
	}


	public void log(Object message) {
	  // An IStatus goes to the platform log unchanged; a null message becomes a RuntimeException
	  // so the entry still has a stack trace.
	  if( message instanceof IStatus ) {
	      IStatus status = (IStatus)message;
	      getLog().log(status);
	  } else {
	      if( message == null) {
	          //make an exception to pass along the same object.
	          message = 
	            new RuntimeException(
	                CommonPlugin.INSTANCE.getString(
	                "_UI_NullLogEntry_exception")).fillInStackTrace();
	      }
	  
	      // Throwables and other objects are logged as warnings under the bundle's symbolic name,
	      // with empty text when the exception has no message.
	      if( message instanceof Throwable ) {
	          Throwable exception = (Throwable)message;
	          String m = exception.getMessage();
	          if( m == null) 
	              m ="";
	          getLog().log(new Status(Status.WARNING, getBundle().getSymbolicName(),0, m, exception));
	      } else {
	          getLog().log(new Status(Status.WARNING, getBundle().getSymbolicName(),0, message.toString(), null));
	      } 
	  }
	  return;
	}
	
	public ImageDescriptor getImageDescriptor(String icon) {
		ImageDescriptor imageDesc = null;
		try
		{
			// Icon names are resolved against the bundle root, so "attach" becomes
			// icons/attach.gif; a malformed URL is logged and null is returned.
			URL imgLocation = new URL(this.getBundle().getEntry("/"), "icons/" + icon + ".gif");
			imageDesc = ImageDescriptor.createFromURL(imgLocation);
		}
		catch( MalformedURLException e )
		{
			log(e);
		}
		return imageDesc;
	}
}
