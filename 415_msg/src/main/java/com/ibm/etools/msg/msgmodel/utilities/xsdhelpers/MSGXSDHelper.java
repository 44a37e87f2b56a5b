package com.ibm.etools.msg.msgmodel.utilities.xsdhelpers;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;

/**
 * Vends the message set's schema helpers (written for the build: its callers ask it for the
 * MSGSchemaHelper, which resolves schema locations to workspace files; the plain XSD helpers are
 * inherited from XSDHelper).
 */
public class MSGXSDHelper extends XSDHelper {

	public static MSGSchemaHelper getMSGSchemaHelper() {
		return MSGSchemaHelper.eInstance;
	}
}
