package com.ibm.etools.msg.importer.dbm;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

/**
 * Plug-in class of the database table importer (written: the part's callers name it but the part lacks it).
 * Images come from MSGAbstractPlugin.getImageDescriptor (paths relative to the bundle root).
 */
public class DBMImporterPlugin extends MSGAbstractPlugin {

	public static final String _PLUGIN_ID = "com.ibm.etools.msg.importer.dbm"; //$NON-NLS-1$

	public static DBMImporterPlugin getInstance() {
		return (DBMImporterPlugin) getPlugin(_PLUGIN_ID);
	}
}
