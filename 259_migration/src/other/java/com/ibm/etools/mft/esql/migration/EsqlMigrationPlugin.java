/*
 * Plugin class for ESQL migration that, when the platform starts it, loads the migration parser's
 * tables from a resource file and hands them to SqlMigrationParser. getInstance caches the plugin
 * object registered under PLUGIN_ID in a static field. startup runs the superclass startup first
 * and then reads the tables.
 */
package com.ibm.etools.mft.esql.migration;

import com.ibm.etools.mft.esql.migration.parser.SqlMigrationParser;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IPluginRegistry;
import org.eclipse.core.runtime.Platform;

public class EsqlMigrationPlugin extends MFTAbstractUIPlugin {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	public static final String PLUGIN_ID = "com.ibm.etools.sfm.mft.esql.migration"; //$NON-NLS-1$

	/**
	 * Filled lazily by getInstance; stays null until the first call.
	 */
	private static EsqlMigrationPlugin instance;

	/**
	 * Constructor for EsqlMigrationPlugin.
	 */
	public EsqlMigrationPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
	}

	/**
	 * Returns the single instance of this plugin class running in this plugin 
	 * runtime.
	 * @return the single instance.
	 */
	public static final EsqlMigrationPlugin getInstance() {
		if (instance == null) {
			// Looks up the plugin registered under PLUGIN_ID; later calls return this cached
			// object without another lookup.
			instance = (EsqlMigrationPlugin) getInstance(PLUGIN_ID);
		}
		return instance;
	}

	private void initParserTables() {
		InputStream tablesInputStream = null;
		DataInputStream tablesDataInputStream = null;

		IPluginRegistry registry = Platform.getPluginRegistry();
		IPluginDescriptor pd = registry.getPluginDescriptor(PLUGIN_ID);

		try {
			// The tables file is resolved against the plugin's install URL, so it is read from the
			// plugin's own install location.
			URL location =
				new URL(pd.getInstallURL(), "SqlMigrationParser.tables"); //$NON-NLS-1$
			tablesInputStream = location.openStream();
			tablesDataInputStream = new DataInputStream(tablesInputStream);
			SqlMigrationParser.initParserTables(tablesDataInputStream);
			tablesDataInputStream.close();
			tablesInputStream.close();
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}

	}

	@Override
	public void startup() throws CoreException {
		super.startup();
		
		// Runs after the base initialization has completed.
		initParserTables();
	}



}
