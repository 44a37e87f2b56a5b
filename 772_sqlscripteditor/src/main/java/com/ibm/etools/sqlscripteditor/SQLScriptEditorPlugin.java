/*
 * Plug-in class that gives the editor classes a static instance, reads their strings from the
 * plug-in's resource bundle and builds image descriptors for its icons.
 */
package com.ibm.etools.sqlscripteditor;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
*
* The main plugin class to be used in the desktop.
* 
*/
public class SQLScriptEditorPlugin extends AbstractUIPlugin implements
		ISQLScriptEditorConstants {
	public static final String copyright =
        "(c) Copyright Example Vendor 2000, 2002."; //$NON-NLS-1$
	/** The shared instance */
	private static SQLScriptEditorPlugin inst;

/**
*
* Constructor
* 
*/
public SQLScriptEditorPlugin() {

	super();

	// Only the first constructed instance is kept, and getPlugin returns null until then.
	if (inst == null)
		inst = this;
}

public static SQLScriptEditorPlugin getPlugin() {
	return inst;
}

public static IWorkbench getPluginWorkbench() {
	return getPlugin().getWorkbench();
}

public ResourceBundle getResourceBundle() {

	try {
		return Platform.getResourceBundle(getBundle());
	} catch (MissingResourceException x) {
		x.printStackTrace();

		// Callers get null when the bundle is missing, after the stack trace is printed.
		return null;

	}
}

public static String getString(String constant) {
	return getPlugin().getResourceBundle().getString(constant);
}

public void startup() throws CoreException {

	super.startup();

}

public ImageDescriptor getImageDescriptor(String key) {
	try {
		// Resolves icons, the separator, the key and .gif against the bundle root; for key run
		// with a slash separator that gives icons/run.gif. A malformed URL yields null.
		return ImageDescriptor.createFromURL(new URL(getBundle()
				.getEntry("/"), new StringBuffer("icons").append(File.separator).append(key) //$NON-NLS-1$
				.append(".gif").toString())); //$NON-NLS-1$
	} catch (MalformedURLException me) {
		me.printStackTrace();
		return null;
	}
}

}
