/*
 * Plugin activator that, at bundle start and again from the workbench early-startup hook, maps the
 * three version-specific descriptor resource URIs to relative weblogic.xml paths. It also
 * registers one resource factory per version with the J2EE registry by last file segment, and
 * installs wrapping suppliers in WeblogicResourceFactoryRegistry. The last constructed instance is
 * kept in a static field, which getResource uses to reach the bundle's strings. A message logger
 * is built lazily for the IPluginHelper contract.
 */
package com.ibm.etools.weblogic.web;

import com.ibm.etools.j2ee.common.impl.J2EEResourceFactoryRegistry;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.weblogic.server.WeblogicResourceFactoryRegistry;
import com.ibm.etools.weblogic.web.internal.Log;
import com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarResourceFactoryImpl;
import com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarUtil;
import com.ibm.etools.weblogic.web.weblogic810WebJar.util.Weblogic810WebJarResourceFactoryImpl;
import com.ibm.etools.weblogic.web.weblogic810WebJar.util.Weblogic810WebJarUtil;
import com.ibm.etools.weblogic.web.weblogicWebJar.util.WeblogicWebJarResourceFactoryImpl;
import com.ibm.etools.weblogic.web.weblogicWebJar.util.WeblogicWebJarUtil;

import java.util.Hashtable;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class WebPlugin extends AbstractUIPlugin implements IPluginHelper, IStartup {

	/**
	 * The unique plugin ID.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.weblogic.web"; //$NON-NLS-1$
	/**
	 * The shared instance.
	 */
	protected static WebPlugin plugin;

	/**
	 * Create instance.
	 */
	public WebPlugin() {
		// Every construction overwrites the shared instance, so getInstance returns null until the
		// runtime has constructed the plugin.
		plugin = this;
	}


	/**
	 * Answer the sole instance of the receiver.
	 */
	public static WebPlugin getInstance() {
		return plugin;
	}

	/**
	 * Looks the key up in the bundle's resource strings; any exception, including the one raised
	 * when no instance exists yet, makes the key itself the result.
	 */
	public static String getResource(String key) {
		try {
			return Platform.getResourceString(getInstance().getBundle(), key);
		} catch (Exception e) {
			return key;				//Ensure that the exception will not rethrown!
		}
	}

	/**
	 * Formats the looked-up pattern with obj through MessageFormat; a missing entry makes the key
	 * text the pattern, and a formatting error returns the unformatted key, so key "x" with no
	 * entry and obj {1} gives "x".
	 */
	public static String getResource(String key, Object[] obj) {
		try {
			return java.text.MessageFormat.format(getResource(key), obj);
		} catch (Exception e) {
			return key;				//Ensure that the exception will not rethrown!
		}

	}
	
	/**
	 * Startup method from IStartup
	 */
	public void earlyStartup() {
		// Runs the same registration as start, so the mappings exist whichever way the plugin is
		// activated; on a second run the URI_MAP entries are simply replaced with equal values.
		initialize();
	}
	
	/**
	 * @see Plugin#start(BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		// Lets the UI plugin base class finish its own start before the registrations run.
		super.start(context);
		initialize();
	}
	
	private void initialize() {
		Log.setLogLevel(0);
		Log.trace("---------- Weblogic.web plugin startup ----------"); //$NON-NLS-1$
		
		//Map the resource URIs to the version-specific descriptor locations
		URIConverter.URI_MAP.put(Weblogic810WebJarUtil.RESOURCE_URI, URI.createURI("../wls81/weblogic.xml"));						
		URIConverter.URI_MAP.put(Weblogic700WebJarUtil.RESOURCE_URI, URI.createURI("../wls70/weblogic.xml"));
		URIConverter.URI_MAP.put(WeblogicWebJarUtil.RESOURCE_URI, URI.createURI("../wls61/weblogic.xml"));
		
		//Register the resource factories with the J2EE registry
		J2EEResourceFactoryRegistry.INSTANCE.registerLastFileSegment("weblogic-web-jar.xml.wls81", new Weblogic810WebJarResourceFactoryImpl()); //$NON-NLS-1$
		J2EEResourceFactoryRegistry.INSTANCE.registerLastFileSegment("weblogic-web-jar.xml.wls70", new Weblogic700WebJarResourceFactoryImpl()); //$NON-NLS-1$
		// Each descriptor version uses its own last-segment key, so the three factories are
		// registered side by side.
		J2EEResourceFactoryRegistry.INSTANCE.registerLastFileSegment("weblogic-web-jar.xml.wls61", new WeblogicWebJarResourceFactoryImpl()); //$NON-NLS-1$
		
		//Register the resource factories with the Weblogic registry
		// The built resource factories (955_web) make EMF resources; the registry wants them wrapped.
		WeblogicResourceFactoryRegistry.setWeblogic810WebJarResouceFactory(() -> new com.ibm.etools.weblogic.web.weblogic810WebJar.util.Weblogic810WebJarResource((com.ibm.etools.weblogic.web.weblogic810WebJar.util.Weblogic810WebJarResourceImpl) new com.ibm.etools.weblogic.web.weblogic810WebJar.util.Weblogic810WebJarResourceFactory().createResource()));
		// Each supplier builds a fresh resource on every call and casts the created resource to
		// the matching Impl type before wrapping it; any other returned type fails with
		// ClassCastException.
		WeblogicResourceFactoryRegistry.setWeblogic700WebJarResouceFactory(() -> new com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarResource((com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarResourceImpl) new com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarResourceFactory().createResource()));
		WeblogicResourceFactoryRegistry.setWeblogicWebJarResouceFactory(() -> new com.ibm.etools.weblogic.web.weblogicWebJar.util.WeblogicWebJarResource((com.ibm.etools.weblogic.web.weblogicWebJar.util.WeblogicWebJarResourceImpl) new com.ibm.etools.weblogic.web.weblogicWebJar.util.WeblogicWebJarResourceFactory().createResource()));

	}

	/**
	 * @see IPluginHelper#getMsgLoggerConfig(Plugin)
	 */
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		// Delegates to a new default helper on each call; no configuration is kept in this class.
		return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	}

	/**
	 * Created on first use by getMsgLogger and reused afterwards.
	 */
	private AbstractMessageLogger logger_ = null;
	
	/**
	 * @see IPluginHelper#getMsgLogger()
	 */
	public AbstractMessageLogger getMsgLogger() {
		// Lazy creation; setMsgLoggerConfig goes through this getter too, so configuring before
		// any logging creates the logger first.
		if(logger_ == null) {
			logger_ = MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this); // use the default config
		}
		return logger_;
	}

	/**
	 * @see IPluginHelper#setMsgLoggerConfig(Hashtable)
	 */
	public void setMsgLoggerConfig(Hashtable hash) {
		getMsgLogger().setMsgLoggerConfig(hash);
	}

}
