package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.messages.SystemMessageFile;

import java.util.ResourceBundle;

import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 * Has a singleton instance, which holds the system editor profile registry.
 */

public class SystemEditorPlugin extends SystemBasePlugin {

	public static final String Copyright =
		"(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	public static final String HELPPREFIX = "com.ibm.etools.systems.editor.";

	private static SystemEditorPlugin inst;
	private static ResourceBundle resourceBundle = null;
	public static ResourceBundle systemEditorBundle = null;
	private static SystemMessageFile messageFile = null;

	private SystemTextEditorProfileRegistry _profileRegistry;


	public SystemEditorPlugin() {
		super();
		_profileRegistry = new SystemTextEditorProfileRegistry();
		// Only the first instance constructed becomes the singleton; later instances keep their
		// own registry but getDefault never returns them.
		if (inst == null)
			inst = this;
	}
	
	/**
	 * Called on plugin startup.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Both lookups depend on the bundle being started, so they run after super.start rather
		// than in the constructor.
		systemEditorBundle = resourceBundle = loadResourceBundle("systemEditor");
		messageFile =  loadMessageFile(getBundle(), "editormessages.xml");
	}
	
	protected void initializeImageRegistry() {
	}
	
	/**
	 * Return the singleton registry instance that manages our system editing extensions
	 */
	public SystemTextEditorProfileRegistry getEditorProfileRegistry() {
		return _profileRegistry;
	}

	/**
	 * Return the singleton instance of the Universal System
	 * editing plugin.
	 */
	public static SystemEditorPlugin getDefault() {
		// Null until the first SystemEditorPlugin has been constructed.
		return inst;
	}

	/**
	 * Return a resource string.
	 */
	public static String getString(String key) {
		// Before start has loaded the bundle, resourceBundle is still null here.
		return getString(resourceBundle, key);
	}
	
	/**
	 * Get plugin messages from file
	 * @param messageId message to grab
	 */
	public static SystemMessage getPluginMessage(String messageId) {
		// Before start has run, messageFile is still null here.
		return getMessage(messageFile, messageId);
	}
}
