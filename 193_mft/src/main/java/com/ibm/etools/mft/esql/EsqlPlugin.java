package com.ibm.etools.mft.esql;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The ESQL plug-in (com.ibm.etools.mft.esql): its messages (com.ibm.etools.mft.esql.esql.properties),
 * the registry of ESQL subroutines in the workspace and the registry of the plug-in flows' ESQL files.
 * Written from its callers.
 */
public class EsqlPlugin extends MFTAbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.mft.esql"; //$NON-NLS-1$

	private static EsqlPlugin instance;

	private ResourceBundle messages;

	private SubroutineRegistry subroutineRegistry;

	public EsqlPlugin() {
		instance = this;
	}

	/** Also loads the ESQL parser's tables (see loadParserTables). */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		Bundle tables = Platform.getBundle(PARSER_TABLES_BUNDLE);
		URL url = tables == null ? null : tables.getEntry(PARSER_TABLES);
		if (url != null) {
			loadParserTables(url);
		}
	}

	/** The parser's tables file: SqlParser is the migration parser's grammar, whose bundle holds it. */
	public static final String PARSER_TABLES_BUNDLE = "com.ibm.etools.sfm.mft.esql.migration"; //$NON-NLS-1$

	public static final String PARSER_TABLES = "SqlMigrationParser.tables"; //$NON-NLS-1$

	/** Reads the parse tables into SqlParser. */
	public static void loadParserTables(URL url) throws IOException {
		DataInputStream in = new DataInputStream(new BufferedInputStream(url.openStream()));
		try {
			SqlParser.initParserTables(in);
		} finally {
			in.close();
		}
	}

	public static EsqlPlugin getInstance() {
		if (instance == null) {
			instance = new EsqlPlugin();
		}
		return instance;
	}

	public static EsqlPlugin getDefault() {
		return getInstance();
	}

	public static PluginFlowsRegistry getPluginFlowsRegistry() {
		return PluginFlowsRegistry.getInstance();
	}

	public synchronized SubroutineRegistry getSubroutineRegistry() {
		if (subroutineRegistry == null) {
			subroutineRegistry = new SubroutineRegistry();
		}
		return subroutineRegistry;
	}

	/** The plug-in's messages (com.ibm.etools.mft.esql.esql.properties); null when missing. */
	private ResourceBundle getMessages() {
		if (messages == null) {
			try {
				messages = ResourceBundle.getBundle("com.ibm.etools.mft.esql.esql"); //$NON-NLS-1$
			} catch (MissingResourceException e) {
				return null;
			}
		}
		return messages;
	}

	/** The message of the key; the key itself when the bundle lacks it. */
	public String getString(String key) {
		ResourceBundle bundle = getMessages();
		try {
			return bundle == null ? key : bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/** The message of the key with {0}, {1} ... replaced by the arguments. */
	public String getString(String key, Object[] args) {
		return MessageFormat.format(getString(key), args);
	}
}
