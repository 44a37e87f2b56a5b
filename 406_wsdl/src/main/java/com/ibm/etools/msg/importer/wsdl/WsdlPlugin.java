package com.ibm.etools.msg.importer.wsdl;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

/**
 * Plug-in class of the WSDL importer (written: the part's callers name it but the part lacks it).
 * Strings, images and dialog settings come from MSGAbstractPlugin / AbstractUIPlugin.
 */
public class WsdlPlugin extends MSGAbstractPlugin {

	public static final String _PLUGIN_ID = "com.ibm.etools.msg.importer.wsdl"; //$NON-NLS-1$

	public static WsdlPlugin getInstance() {
		return (WsdlPlugin) getPlugin(_PLUGIN_ID);
	}
}
