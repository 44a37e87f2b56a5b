package com.ibm.etools.terminal.model.utils;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.CommonPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.WrappedException;

/**
 * The plug-in class for the <b>com.ibm.etools.msg.msgmodel</b> plug-in, also acting as its resource locator.
 */
public class TerminalModelPlugin extends Plugin implements ResourceLocator {

	public static final String _PLUGIN_ID = "com.ibm.etools.msg.msgmodel"; //$NON-NLS-1$

	public static final String copyright = "Licensed Materials - Property of Northwind Systems 5724-E115724-E26AIMCSFM00 (C) Copyright Northwind Systems 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems."; //$NON-NLS-1$

	/**
	 * The singleton instance
	 */
	private static TerminalModelPlugin instance;

	/**
	 * Returns the singleton instance of this plugin
	 */
	public static TerminalModelPlugin getPlugin() {
		tc.entry("getPlugin", new Object[] {  }); //$NON-NLS-1$

		tc.exit("getPlugin", instance); //$NON-NLS-1$

		return instance;
	}

	/**
	 * The constructor
	 */
	public TerminalModelPlugin() {
		super();
		// The instance is recorded and registered as the runtime plug-in's locator before tracing,
		// so lookups through TerminalModelRuntimePlugin.INSTANCE resolve against this bundle.
		instance = this;
		TerminalModelRuntimePlugin.INSTANCE.setResourceLocator(this);
		tc.entry("MSGModelPlugin"); //$NON-NLS-1$

		tc.exit("MSGModelPlugin"); //$NON-NLS-1$

	}

	/**
	 * Returns the root URL of the plug-in bundle.
	 */
	public URL getBaseURL() {
		tc.entry("getBaseURL", new Object[] {  }); //$NON-NLS-1$

		URL url = getBundle().getEntry("/"); //$NON-NLS-1$

		tc.exit("getBaseURL", url); //$NON-NLS-1$

		return url;
	}

	/**
	 * Returns the URL of the GIF image in the icons folder with the given name.
	 */
	public Object getImage(String path) {
		tc.entry("getImage", new Object[] { path }); //$NON-NLS-1$

		try {
			// The name gets the icons/ folder and a .gif suffix; for example "x" becomes base +
			// "icons/x.gif".
			URL url = new URL(getBaseURL() + "icons/" + path + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
			// Opening and closing the stream checks that the image exists; a missing file surfaces
			// as an IOException and is reported as a MissingResourceException.
			url.openStream().close();
			tc.exit("getImage", url); //$NON-NLS-1$

			return url;
		} catch (MalformedURLException exception) {
			WrappedException ex = new WrappedException(exception);
			tc.exit("getImage", ex); //$NON-NLS-1$

			throw ex;
		} catch (IOException exception) {
			MissingResourceException ex = new MissingResourceException(CommonPlugin.INSTANCE
					.getString("_UI_StringResourceNotFound_exception", //$NON-NLS-1$
							new Object[] { path }), getClass().getName(), path);
			tc.exit("getImage", ex); //$NON-NLS-1$

			throw ex;
		}
	}

	/**
	 * Returns the string for the key from the plugin's resource bundle.
	 */
	public String getString(String key) {
		tc.entry("getString", new Object[] { key }); //$NON-NLS-1$

		// Throws MissingResourceException when the key is absent from the bundle.
		String string = Platform.getResourceBundle(getBundle()).getString(key);
		tc.exit("getString", string); //$NON-NLS-1$

		return string;
	}

	/**
	 * Returns the string for the key from the plugin's resource bundle,
	 * formatted with the given substitutions.
	 */
	public String getString(String key, Object[] substitutions) {
		tc.entry("getString", new Object[] { key, substitutions }); //$NON-NLS-1$

		// Substitutions fill the {0}, {1} placeholders in the looked-up pattern.
		String string = MessageFormat.format(getString(key), substitutions);
		tc.exit("getString", string); //$NON-NLS-1$

		return string;
	}

	/** ResourceLocator (EMF 2.x): the translation flag makes no difference here. */
	public String getString(String key, boolean translate) {
		return getString(key);
	}

	/** ResourceLocator (EMF 2.x): the translation flag makes no difference here. */
	public String getString(String key, Object[] substitutions, boolean translate) {
		return getString(key, substitutions);
	}

	/**
	 * Declared last, yet as a static field it is set when the class initializes, before the
	 * constructor or any method traces.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(TerminalModelPlugin.class, "WBIMessageModel"); //$NON-NLS-1$

}
