/*
 * An Eclipse UI plugin that keeps a static shared instance, looks up localized strings in its
 * bundle, and at startup registers how Weblogic descriptor resources are located and parsed.
 * initialize runs from both start and earlyStartup. It maps each descriptor's resource URI to a
 * relative path in a version folder (wls81, wls70 or wls61). It also registers a resource factory
 * for each descriptor file name with a version suffix. The plugin also provides a message logger
 * created on first use and a static notifyEntityAdapters flag shared across the process.
 */
package com.ibm.etools.weblogic.ejb;

import com.ibm.etools.j2ee.common.impl.J2EEResourceFactoryRegistry;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.util.Weblogic600EjbJarResourceFactoryImpl;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.util.Weblogic600EjbJarUtil;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.util.Weblogic700EjbJarResourceFactoryImpl;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.util.Weblogic700EjbJarUtil;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.util.Weblogic810EjbJarResourceFactoryImpl;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.util.Weblogic810EjbJarUtil;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600ResourceFactoryImpl;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600ResourceFactoryImpl;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700ResourceFactoryImpl;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util.WeblogicRdbms20Persistence810ResourceFactoryImpl;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util.WeblogicRdbms20Persistence810Util;

import java.text.MessageFormat;
import java.util.Hashtable;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class EjbPlugin extends AbstractUIPlugin implements IPluginHelper,
		IStartup {
	public static final String PLUGIN_ID = "com.ibm.etools.weblogic.ejb";
	/**
	 * Set by whichever constructor ran last; getInstance returns null until a constructor has run.
	 */
	protected static EjbPlugin plugin;
	/**
	 * Static, so one value is shared by every caller; it starts as true and changes only through
	 * setNotifyEntityAdapters.
	 */
	private static boolean notifyEntityAdapters = true;
	/**
	 * Stays null until the first getMsgLogger call, then holds that logger for reuse.
	 */
	private AbstractMessageLogger logger_ = null;

	public EjbPlugin() {
		super();
		// Recording the instance lets static helpers such as getResource reach the plugin bundle.
		plugin = this;
	}

	/**
	 * 
	 * @param descriptor
	 *            org.eclipse.core.runtime.IPluginDescriptor
	 */
	public EjbPlugin(IPluginDescriptor descriptor) {
		// The descriptor-based constructor records the shared instance in the same way.
		super(descriptor);
		plugin = this;

	}

	/**
	 * Returns the shared instance.
	 */
	public static EjbPlugin getInstance() {
		return plugin;
	}

	/**
	 * Return the string from the plugin's resource bundle, or 'key' if not
	 * found.
	 */
	public static String getResource(String key) {
		try {
			// Any exception falls through to the key, including a NullPointerException when no
			// instance exists yet.
			return Platform.getResourceString(EjbPlugin.getInstance()
					.getBundle(), key);
		} catch (Exception e) {
		}
		// Returning the key unchanged makes a missing string show up as its key instead of
		// failing.
		return key;
	}

	/**
	 * Return the string from the plugin's resource bundle formatted with the
	 * given arguments, or 'key' if formatting fails.
	 */
	public static String getResource(String key, Object[] obj) {
		try {
			// Looks up the pattern first and then fills in the placeholders; for example, the
			// pattern "Cannot find {0}" with {"a.jar"} gives "Cannot find a.jar". If the lookup
			// failed, the key itself is formatted as the pattern.
			return MessageFormat.format(getResource(key), obj);
		} catch (Exception e) {
		}
		// When formatting throws, for example on a malformed pattern, the raw key is returned
		// rather than the looked-up text.
		return key;
	}

	/**
	 * 
	 * @see org.eclipse.ui.IStartup#earlyStartup()
	 */
	public void earlyStartup() {
		// Both start and earlyStartup call initialize, so it can run twice; each URI_MAP put
		// replaces the value for the same key.
		initialize();

	}

	/**
	 * 
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);

		// Registration runs only after the superclass start has completed.
		initialize();
	}

	private void initialize() {
		// The log level is set before the first trace so that the startup message is handled at
		// that level.
		Log.setLogLevel(0);
		Log.trace("---------- Weblogic.ejb plugin startup ----------");
		// Each put redirects a descriptor's RESOURCE_URI to a relative location in its version
		// folder, matching the <version>/file layout that the import and export operations use.
		URIConverter.URI_MAP.put(Weblogic810EjbJarUtil.RESOURCE_URI, URI
				.createURI("../wls81/weblogic-ejb-jar.xml"));
		URIConverter.URI_MAP.put(Weblogic700EjbJarUtil.RESOURCE_URI, URI
				.createURI("../wls70/weblogic-ejb-jar.xml"));
		URIConverter.URI_MAP.put(Weblogic600EjbJarUtil.RESOURCE_URI, URI
				.createURI("../wls61/weblogic-ejb-jar.xml"));
		URIConverter.URI_MAP.put(WeblogicRdbms20Persistence810Util.RESOURCE_URI, URI
				.createURI("../wls81/weblogic-cmp-rdbms-jar.xml"));
		URIConverter.URI_MAP.put(WeblogicRdbms20Persistence700Util.RESOURCE_URI, URI
				.createURI("../wls70/weblogic-cmp-rdbms-jar.xml"));
		URIConverter.URI_MAP.put(WeblogicRdbms20Persistence600Util.RESOURCE_URI, URI
				.createURI("../wls61/weblogic-cmp-rdbms-jar.xml"));
		// CMP 1.1 descriptors use one utility class with a separate URI constant for each version,
		// instead of one class per version.
		URIConverter.URI_MAP.put(WeblogicRdbms11Persistence600Util.RESOURCE_URI_81, URI
				.createURI("../wls81/weblogic-cmp11-rdbms-jar.xml"));
		URIConverter.URI_MAP.put(WeblogicRdbms11Persistence600Util.RESOURCE_URI_70, URI
				.createURI("../wls70/weblogic-cmp11-rdbms-jar.xml"));
		URIConverter.URI_MAP.put(WeblogicRdbms11Persistence600Util.RESOURCE_URI_61, URI
				.createURI("../wls61/weblogic-cmp11-rdbms-jar.xml"));

		// Factories are keyed on the last file segment plus a version suffix, so a resource whose
		// last segment is weblogic-ejb-jar.xml.wls81 is parsed by the 8.1 factory.
		J2EEResourceFactoryRegistry.INSTANCE.registerLastFileSegment("weblogic-ejb-jar.xml.wls81",
						new Weblogic810EjbJarResourceFactoryImpl());
		J2EEResourceFactoryRegistry.INSTANCE.registerLastFileSegment("weblogic-ejb-jar.xml.wls70",
				new Weblogic700EjbJarResourceFactoryImpl());
		J2EEResourceFactoryRegistry.INSTANCE.registerLastFileSegment("weblogic-ejb-jar.xml.wls61",
				new Weblogic600EjbJarResourceFactoryImpl());
		J2EEResourceFactoryRegistry.INSTANCE
				.registerLastFileSegment("weblogic-cmp-rdbms-jar.xml.wls81",
						new WeblogicRdbms20Persistence810ResourceFactoryImpl());
		J2EEResourceFactoryRegistry.INSTANCE
				.registerLastFileSegment("weblogic-cmp-rdbms-jar.xml.wls70",
						new WeblogicRdbms20Persistence700ResourceFactoryImpl());
		J2EEResourceFactoryRegistry.INSTANCE
				.registerLastFileSegment("weblogic-cmp-rdbms-jar.xml.wls61",
						new WeblogicRdbms20Persistence600ResourceFactoryImpl());
		// All three CMP 1.1 versions register the same factory class, each with a new instance.
		J2EEResourceFactoryRegistry.INSTANCE
		.registerLastFileSegment("weblogic-cmp11-rdbms-jar.xml.wls81",
				new WeblogicRdbms11Persistence600ResourceFactoryImpl());
		J2EEResourceFactoryRegistry.INSTANCE
		.registerLastFileSegment("weblogic-cmp11-rdbms-jar.xml.wls70",
				new WeblogicRdbms11Persistence600ResourceFactoryImpl());	
		J2EEResourceFactoryRegistry.INSTANCE
		.registerLastFileSegment("weblogic-cmp11-rdbms-jar.xml.wls61",
				new WeblogicRdbms11Persistence600ResourceFactoryImpl());
	}

	/**
	 * 
	 * @return java.util.Hashtable
	 * @param pluginArg
	 *            org.eclipse.core.runtime.Plugin
	 */
	public Hashtable getMsgLoggerConfig(Plugin pluginArg) {
		// The pluginArg parameter is not used; the configuration is always built for the static
		// shared instance.
		return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	}

	/**
	 * 
	 * @return com.ibm.etools.logging.util.AbstractMessageLogger
	 */
	public AbstractMessageLogger getMsgLogger() {
		// The first call creates the logger under a name derived from this plugin, and later calls
		// return that same object.
		if (logger_ == null) {
			logger_ = MsgLogger.getFactory().getLogger(
					PluginHelperImpl.getMsgLoggerName(this), this);
		}
		return logger_;
	}

	/**
	 * 
	 * @param hash
	 *            java.util.Hashtable
	 */
	public void setMsgLoggerConfig(Hashtable hash) {
		// Going through getMsgLogger means setting the configuration creates the logger if it does
		// not exist yet.
		getMsgLogger().setMsgLoggerConfig(hash);
	}

	public static boolean notifyEntityAdapters() {
		return notifyEntityAdapters;
	}

	/**
	 * Being static, the change affects every reader of notifyEntityAdapters in the process.
	 */
	public static void setNotifyEntityAdapters(boolean toValue) {
		notifyEntityAdapters = toValue;
	}
}
