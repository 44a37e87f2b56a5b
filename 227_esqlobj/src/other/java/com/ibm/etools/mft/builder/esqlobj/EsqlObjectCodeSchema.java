/*
 * Creates a schema named ESQL_SCHEMA_NAME holding the object code table and the mapping debug
 * information table, then reloads saved content from the file at filepath when one is there. A
 * BuilderEngineException while adding tables is only traced, and an IOException while reading is
 * dropped, so construction does not fail on either. getVersionLabel returns a fixed label.
 */
package com.ibm.etools.mft.builder.esqlobj;

import com.ibm.etools.mft.builder.engine.BuilderEngineException;
import com.ibm.etools.mft.builder.engine.impl.BaseSchema;
import com.ibm.etools.mft.builder.esqlobj.debuginfo.MappingDebugInfoTable;
import com.ibm.etools.mft.builder.esqlobj.internal.Trace;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Schema holding the esql object code tables.
 */
public class EsqlObjectCodeSchema extends BaseSchema implements IEsqlObjectCodeConstants {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String __versionLabel = "1.0.0"; //$NON-NLS-1$
	
	public EsqlObjectCodeSchema(String filepath) {
		super(ESQL_SCHEMA_NAME);
		try {
			addTable(new EsqlObjectCodeTable(this));
			addTable(new MappingDebugInfoTable(this));
		} catch (BuilderEngineException e) {
			Trace.trace("Error instanciating EsqlObjectCodeSchema", e); //$NON-NLS-1$
		}
		
		File plugin = new File(filepath);
		
		try {
			// A missing path or a directory skips loading, leaving only the newly added tables.
			if (plugin.exists() && plugin.isFile()) {
				final FileInputStream fis = new FileInputStream(plugin);
				DataInputStream is = new DataInputStream(fis);
				load(is);
				is.close();
			}
		} catch (IOException e1) {
			// Swallow the error.
		}
	}

	public String getVersionLabel() {
		return __versionLabel;
	}
}
