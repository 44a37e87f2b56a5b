/*
 * Acts as the Eclipse plug-in class for the message model and as its EMF resource locator.
 * Construction stores the object in a static field read by getPlugin and hands it to
 * MSGModelRuntimePlugin.INSTANCE, so resource requests made through that runtime plugin come here.
 * Strings come from the bundle's resource bundle, optionally formatted, and images resolve to URLs
 * under the bundle's icons folder.
 */
package com.ibm.etools.msg.msgmodel.utils;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.WrappedException;

public class MSGModelPlugin extends Plugin implements ResourceLocator {

	public static final String _PLUGIN_ID = "com.ibm.etools.sfm.msg.msgmodel";

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Null until the constructor runs; getPlugin returns whatever was stored last.
	 */
	private static MSGModelPlugin instance;

	public static MSGModelPlugin getPlugin() {
		tc.entry("getPlugin", new Object[0]);
		tc.exit("getPlugin", instance);
		return instance;
	}

	/**
	 * Create the instance.
	 */
	public MSGModelPlugin(IPluginDescriptor descriptor) {
		super(descriptor);

		instance = this;

		MSGModelRuntimePlugin.INSTANCE.setResourceLocator(this);

		tc.entry("MSGModelPlugin");
		tc.exit("MSGModelPlugin");

	}

	/**
	 * Although declared after the constructor, this static field is set when the class
	 * initializes, before any constructor or static method uses it.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSGModelPlugin.class, "WBIMessageModel");

	/**
	 * Returns the base URL for the resource
	 */
	public URL getBaseURL() {

		tc.entry("getBaseURL", new Object[0]);

		URL url = getBundle().getEntry("/");

		tc.exit("getBaseURL", url);
		return url;

	}

	/**
	 * Returns the URL of the icon with the given key
	 */
	public Object getImage(String key) {
		tc.entry("getImage", new Object[] { key });

		try {
			// Appends icons/, the key and .gif to the bundle root URL, e.g. key open gives a URL
			// ending in icons/open.gif.
			URL url = new URL(getBaseURL() + "icons/" + key + ".gif");
			// The stream is opened and closed only to prove the file exists; an IOException here
			// becomes a MissingResourceException naming the key.
			InputStream inputStream = url.openStream();
			inputStream.close();

			tc.exit("getImage", url);
			return url;
		} catch (MalformedURLException exception) {
			WrappedException ex = new WrappedException(exception);
			tc.exit("getImage", ex);
			throw ex;
		} catch (IOException exception) {
			MissingResourceException ex = new MissingResourceException(CommonPlugin.INSTANCE.getString("_UI_StringResourceNotFound_exception", new Object[] { key }), getClass().getName(), key);
			tc.exit("getImage", ex);
			throw ex;
		}

	}

	/**
	 * Returns the String resource with key "key".
	 */
	public String getString(String key) {
		tc.entry("getString", new Object[] { key });

		// A key absent from the bundle makes ResourceBundle.getString throw
		// MissingResourceException.
		String retVal = Platform.getResourceBundle(getBundle()).getString(key);

		tc.exit("getString", retVal);
		return retVal;
	}

	/**
	 * Returns the String resource with key "key" with the given substitutions.
	 */
	public String getString(String key, Object[] substitutions) {
		tc.entry("getString", new Object[] { key, substitutions });

		// Substitutes into the looked-up pattern, e.g. "{0} not found" with {"a.cbl"} yields
		// "a.cbl not found".
		String retVal = MessageFormat.format(getString(key), substitutions);

		tc.exit("getString", retVal);
		return retVal;
	}

	/**
	 * Returns the String resource with key "key".
	 */
	public String getString(String key, boolean translate) {
		// The translate flag is not used; both flagged overloads delegate to the unflagged ones.
		return getString(key);
	}

	/**
	 * Returns the String resource with key "key" with the given substitutions.
	 */
	public String getString(String key, Object[] substitutions, boolean translate) {
		return getString(key, substitutions);
	}
}
