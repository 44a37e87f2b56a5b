/*
 * Plugin activator that, once its bundle starts, reads the parser tables from the
 * SqlMigrationParser.tables entry at the bundle root and loads them into SqlMigrationParser, so
 * that parsing can run afterwards. A static accessor looks up the activator by plugin id on first
 * use and caches it.
 */
package com.ibm.etools.mft.esql.migration;

import com.ibm.etools.mft.esql.migration.parser.SqlMigrationParser;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.osgi.framework.BundleContext;

public class EsqlMigrationPlugin extends MFTAbstractUIPlugin {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	public static final String PLUGIN_ID = "com.ibm.etools.sfm.mft.esql.migration"; //$NON-NLS-1$

	private static EsqlMigrationPlugin instance;

	/**
	 * On the first call this looks up the activator through the inherited getInstance(String)
	 * using PLUGIN_ID and stores it in the static field. Later calls return that cached value
	 * without another lookup.
	 */
	public static final EsqlMigrationPlugin getInstance() {
		if (instance == null)
			instance = (EsqlMigrationPlugin) getInstance(PLUGIN_ID);

		return instance;
	}

	private void initParserTables() {
		InputStream tablesInputStream = null;
		DataInputStream tablesDataInputStream = null;
		try {
			// The tables file is resolved relative to the bundle's root entry, so it is read from
			// inside the installed bundle.
			URL location = new URL(getBundle().getEntry("/"), "SqlMigrationParser.tables"); //$NON-NLS-1$
			tablesInputStream = location.openStream();
			tablesDataInputStream = new DataInputStream(tablesInputStream);
			// The tables are static state on SqlMigrationParser and must be loaded here before any
			// parse is run.
			SqlMigrationParser.initParserTables(tablesDataInputStream);
			tablesDataInputStream.close();
			tablesInputStream.close();
		} catch (MalformedURLException ex) {
		} catch (IOException ex) {
		}
	}

	public void start(BundleContext context) throws Exception {
		// The superclass start runs first so that the bundle is active before initParserTables
		// calls getBundle().
		super.start(context);
		initParserTables();
	}


}
