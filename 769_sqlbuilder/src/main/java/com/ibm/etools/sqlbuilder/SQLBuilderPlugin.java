package com.ibm.etools.sqlbuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.Properties;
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

	/** The file of the plug-in's state folder that keeps the databases' current schemas. */
	private static final String SCHEMA_PROPERTIES = "schema.properties"; //$NON-NLS-1$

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

	/** A text of the builder's bundle (not the core UI's, whose getString this hides). */
	public static String getString(String key) {
		return text(key);
	}

	/** A text of the builder's bundle with its {0} replaced by the argument. */
	public static String getString(String key, String argument) {
		return MessageFormat.format(text(key), new Object[] {argument});
	}

	/**
	 * The current schema of each database document (by its workspace path, "/project/.../x.dbxmi"): the
	 * schema the statements of the database name unqualified tables in. Read from schema.properties in
	 * the plug-in's state folder; null when there is no such file.
	 */
	public Properties getSchemaProperties() {
		File file = getStateLocation().append(SCHEMA_PROPERTIES).toFile();
		if (!file.exists())
			return null;
		Properties properties = new Properties();
		try {
			InputStream in = new FileInputStream(file);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			getLogger().writeLog("#Error: SQLBuilderPlugin::getSchemaProperties() " + e); //$NON-NLS-1$
			return null;
		}
		return properties;
	}
}
