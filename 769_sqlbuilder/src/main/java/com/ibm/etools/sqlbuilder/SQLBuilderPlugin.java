package com.ibm.etools.sqlbuilder;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.sqlbuilder.provider.QueryItemProviderAdapterFactory;

/**
 * The SQL builder's plug-in class (written: no part holds it). Like the other relational tools'
 * plug-ins (the view builder's ViewBuilderPlugin) it extends the core UI plug-in class, whose
 * images, SQL query package and resource set its callers use. Holds the shared instance, whose
 * preference store keeps the builder's preferences (P_VALIDATE_BEFORE_SAVE), and reads the texts
 * its classes show from the plug-in's resource bundle (plugin.properties). Only the members its
 * built callers use.
 */
public class SQLBuilderPlugin extends RSCCoreUIPlugin {

	/** The plug-in's id, as the code names it (help ids, preference keys). */
	public static final String PLUGIN_ID = "com.ibm.etools.sqlbuilder"; //$NON-NLS-1$

	private static SQLBuilderPlugin plugin;

	/** The builder's adapter factory over the SQL query model, shared by its views. */
	private static QueryItemProviderAdapterFactory adapterFactory;

	public SQLBuilderPlugin() {
		super();
		// The first instance becomes the shared one.
		if (plugin == null)
			plugin = this;
	}

	public static SQLBuilderPlugin getPlugin() {
		return plugin;
	}

	/** The adapter factory of the builder's item providers (made at first use, then shared). */
	public static synchronized QueryItemProviderAdapterFactory getAdapterFactory() {
		if (adapterFactory == null)
			adapterFactory = new QueryItemProviderAdapterFactory();
		return adapterFactory;
	}

	/** The text of a key in the builder's bundle; the key itself when the bundle lacks it. */
	private static String text(String key) {
		ResourceBundle bundle = plugin == null ? null : plugin.getResourceBundle();
		if (bundle == null)
			return key;
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/** The builder's trace and error log (its callers use writeTrace/writeLog). */
	public Logger getLogger() {
		return new Logger(getMsgLogger());
	}

	/** Writes the builder's traces (finest level) and errors (severe) to the plug-in's message logger. */
	public static class Logger {
		private final AbstractMessageLogger out;

		Logger(AbstractMessageLogger out) {
			this.out = out;
		}

		public void writeTrace(String message) {
			if (out != null)
				out.write(AbstractMessageLogger.FINEST, message);
		}

		public void writeLog(String message) {
			if (out != null)
				out.write(AbstractMessageLogger.SEVERE, message);
		}
	}

	/** A text of the SQL model side (statement names, preference labels). */
	public static String getSQLString(String key) {
		return text(key);
	}

	/** A text of the builder's user interface (labels, actions, messages). */
	public static String getGUIString(String key) {
		return text(key);
	}
}
