/*
 * Builds the localized text shown when an rdbsp URI cannot be resolved or resolves more than once.
 * The isDuplicate flag picks a base message key, RDBSPProtocol splits the URI into database,
 * schema and procedure signature, and the key may get a suffix for that level before the three
 * parts are bound into the message.
 */
package com.ibm.etools.mft.rdb.protocol;

import com.ibm.etools.mft.rdb.plugin.RdbPluginMessages;
import com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver;

import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

public class RDBSPProtocolResolver extends BasePublicSymbolResolver {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	public RDBSPProtocolResolver() {
		super();
	}
	
	public String getProtocolName() {
		// Delegates to RDBSPProtocol so both classes report the same "rdbsp" scheme name.
		return (new RDBSPProtocol()).getProtocolName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver#getLocalizedUnresolvedURIMessage(org.eclipse.emf.common.util.URI, boolean)
	 */
	public String getLocalizedUnresolvedURIMessage(URI uri, boolean isDuplicate) 
	{
		String nlsKey = null;
		String message = null;

		if (!isDuplicate) {
			message = RdbPluginMessages.RdbSpProtocol_Unresolved;
			nlsKey = "RdbSpProtocol_Unresolved"; //$NON-NLS-1$
		} else {
			message = RdbPluginMessages.RdbSpProtocol_Duplicate;
			nlsKey = "RdbSpProtocol_Duplicate"; //$NON-NLS-1$
		}
		
		RDBSPProtocol protocol = new RDBSPProtocol();		

		String dbName = protocol.getDatabaseNameFromURI(uri);
		String schemaName = protocol.getSchemaNameFromURI(uri);
		String procSignature = protocol.getProcedureSignatureFromURI(uri);
		// Order matters here: NLS.bind fills {0}, {1} and {2} with database, schema and signature.
		Object[] bindings = new Object[] { dbName, schemaName, procSignature };
	
		// If Procedure
		if (procSignature != null) {
			// The suffix picks a more specific message, e.g. RdbSpProtocol_Duplicate becomes
			// RdbSpProtocol_Duplicate_Procedure.
			message = RdbPluginMessages.getString(nlsKey+"_Procedure");
		} else if (schemaName != null) {
			// If not Procedure but Schema
			message = RdbPluginMessages.getString(nlsKey+"_Schema");
		} 
		
		return NLS.bind(message, bindings);
	}

}
