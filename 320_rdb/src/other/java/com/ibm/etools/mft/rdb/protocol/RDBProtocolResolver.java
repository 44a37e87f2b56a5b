/*
 * Supplies the rdb protocol name and builds the localized message shown when an rdb URI resolves
 * to nothing or to more than one target. The message is chosen by the deepest level present in the
 * URI, and the four names parsed by RDBProtocol fill its placeholders.
 */
package com.ibm.etools.mft.rdb.protocol;

import com.ibm.etools.mft.rdb.plugin.RdbPluginMessages;
import com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver;

import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;

public class RDBProtocolResolver extends BasePublicSymbolResolver {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights" + //$NON-NLS-1$
		" - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$


	public String getProtocolName() {
		 return new RDBProtocol().getProtocolName();
	}
	
	@Override
	public String getLocalizedUnresolvedURIMessage(URI uri, boolean isDuplicate) {
		// message text
		String mainMsgKey = null;
		// message key prefix
		String mainMsg = null;
		// mainMsg keeps the key name so a level suffix can be appended below; mainMsgKey starts as
		// the base text, which is kept when only a database is present.
		if(!isDuplicate)
		{
			mainMsgKey = RdbPluginMessages.RdbProtocol_Unresolved;
			mainMsg = "RdbProtocol_Unresolved" ;
		}
		else {
			mainMsgKey = RdbPluginMessages.RdbProtocol_Duplicate;
			mainMsg = "RdbProtocol_Duplicate";
		}

		RDBProtocol rdbUri = new RDBProtocol();
		
		String database = rdbUri.getDatabaseNameFromURI(uri);
		String schema = rdbUri.getSchemaNameFromURI(uri);		 
		String table = rdbUri.getTableNameFromURI(uri);
		String column = rdbUri.getColumnNameFromURI(uri);
		// Names for levels absent from the URI are null, and the array order sets which
		// placeholder index each name binds to.
		String[] params = {database, schema, table, column};

		// modify main message according to uri 
		if (column != null)
		{
			// Column is tested first so the deepest level wins; an unresolved column URI uses
			// RdbProtocol_Unresolved_Column.
			mainMsgKey = RdbPluginMessages.getString(mainMsg + "_Column");
		}
		else if (table != null)
		{
			mainMsgKey = RdbPluginMessages.getString(mainMsg + "_Table");
		}
		else if (schema != null)
		{
			mainMsgKey = RdbPluginMessages.getString(mainMsg + "_Schema");
		}
		
		return NLS.bind(mainMsgKey, params);
	}
}
