package com.ibm.etools.websphere.util.v4;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.websphere.util.v4.internal.DBG;
import com.ibm.etools.websphere.util.v4.internal.Logger;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class WebSphereUtilPluginV4 extends AbstractUIPlugin implements IPluginHelper
{

	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	// Plugin unique id
	public static final String WEBSPHERE_UTIL_PLUGIN_ID = "com.ibm.etools.websphere.util.v4";

	/**
	 * Set by the constructor, so getInstance() returns null until the platform has constructed the
	 * plugin.
	 */
	protected static WebSphereUtilPluginV4 singleton;
	private ResourceBundle resourceStrs;
	private static MsgLogger msgLogger = null;

	/**
	 * The plugin class constructor. Records this instance as the default
	 * instance of the plugin.
	 *
	 * @param pd
	 *            the plugin descriptor.
	 */
	public WebSphereUtilPluginV4()
	{
		super();
		singleton = this;
	}

	/**
	 * Gets the default instance of this plugin.
	 */
	public static WebSphereUtilPluginV4 getInstance()
	{
		return singleton;
	}

	/**
	 * Returns the string from the resource bundle where the key is 'key'.
	 */
	public static String getResourceString(String key)
	{
		try
		{
			// The descriptor resolves keys written with a leading percent sign, so the bare key is
			// prefixed here.
			return Platform.getResourceString(getInstance().getBundle(), "%" + key);
		}
		catch (Exception ex)
		{
		}
		// Any failure, including a null instance before construction, falls back to returning the
		// key itself.
		return key;
	}

	/**
	 * Returns the string from the resource bundle where the key is 'key',
	 * formatted with the given arguments.
	 */
	public static String getResourceString(String key, Object[] arguments)
	{
		try
		{
			// If formatting fails, for example on a malformed pattern, the raw key is returned
			// rather than the unformatted text.
			return MessageFormat.format(getResourceString(key), arguments);
		}
		catch (Exception ex)
		{
		}
		return key;
	}

	public MsgLogger getMsgLogger()
	{
		// Created lazily on first use and cached in a static field shared by all instances.
		if (msgLogger == null)
		{
			msgLogger = (MsgLogger) MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this);
		}
		return msgLogger;
	}

	public Hashtable getMsgLoggerConfig(Plugin plugin)
	{
		PluginHelperImpl pluginHelper = new PluginHelperImpl();
		return pluginHelper.getMsgLoggerConfig(plugin);
	}

	public void setMsgLoggerConfig(Hashtable b)
	{
		((AbstractMessageLogger) getMsgLogger()).setMsgLoggerConfig(b);
	}

	/**
	 * The logger must be initialised before the first Logger.println, otherwise messages are
	 * dropped.
	 */
	public void startup() throws CoreException
	{
		super.startup();

		Logger.initLogFile();

		Logger.println(Logger.INFO,"--- WebSphereUtilPluginV4 startup ---");
		DBG.enter(this,"startup");

		try
		{
			resourceStrs = Platform.getResourceBundle(getBundle());
		}
		catch (MissingResourceException mre)
		{
			DBG.dbg(this,"startup",mre);
			Logger.println(Logger.ERROR,this,"startup", "Missing Resource Exception.", mre);
		}
		
		// Also reached when the lookup returned null without throwing; startup still completes
		// without a bundle.
		if (resourceStrs == null)
		{
			Logger.println(Logger.ERROR,"Error: cannot find the plugin resource file.");
			DBG.dbg(this,"resourceStrs is null");
		}
		DBG.exit(this,"startup");
	}
}
