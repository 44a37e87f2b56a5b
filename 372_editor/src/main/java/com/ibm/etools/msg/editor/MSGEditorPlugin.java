package com.ibm.etools.msg.editor;

import java.text.MessageFormat;

import org.osgi.framework.BundleContext;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

/**
 * The message set editor plug-in (written for the build: the first commit's editor classes call it
 * for their messages, images and preferences but do not hold it). Messages come from the plug-in's
 * resource bundle (plugin.properties) through MSGAbstractPlugin; images are paths in the bundle.
 */
public class MSGEditorPlugin extends MSGAbstractPlugin {

	public static final String _PLUGIN_ID = "com.ibm.etools.msg.editor"; //$NON-NLS-1$

	private static MSGEditorPlugin fPlugin;

	public MSGEditorPlugin() {
		super();
		fPlugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		fPlugin = this;
	}

	public static MSGEditorPlugin getPlugin() {
		return fPlugin;
	}

	public static MSGEditorPlugin getDefault() {
		return fPlugin;
	}

	/** The translated text of key, or the key itself when the bundle lacks it. */
	public static String getMSGString(String key) {
		return fPlugin == null ? key : fPlugin.getString(key);
	}

	/** The translated text of key, not run through MessageFormat. */
	public static String getStringNoFormat(String key) {
		return getMSGString(key);
	}

	/** The translated text of key with its {0} replaced by arg. */
	public static String getMSGString(String key, String arg) {
		return MessageFormat.format(getMSGString(key), new Object[] { arg });
	}

	/** The translated text of key with its {0}, {1} … replaced by args. */
	public String getNLSString(String key, Object[] args) {
		return MessageFormat.format(getString(key), args);
	}

	public String getNLSString(String key, Object arg) {
		return getNLSString(key, new Object[] { arg });
	}

	public String getNLSString(String key, Object arg1, Object arg2, Object arg3) {
		return getNLSString(key, new Object[] { arg1, arg2, arg3 });
	}

	public String getNLSString(String key, Object arg1, Object arg2) {
		return getNLSString(key, new Object[] { arg1, arg2 });
	}
}
