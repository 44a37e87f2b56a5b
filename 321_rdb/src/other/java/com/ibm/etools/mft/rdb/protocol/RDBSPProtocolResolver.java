/*
 * Produces localized unresolved or duplicate messages for rdbsp URIs. It splits the URI with
 * RDBSPProtocol and picks a resource-bundle key from the RdbSpProtocol base label plus a suffix
 * for the most specific part found. It then formats the message with MessageFormat. The bundle is
 * read once, from the RDB plugin, at class initialization.
 */
package com.ibm.etools.mft.rdb.protocol;

import com.ibm.etools.mft.rdb.plugin.RdbPlugin;
import com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.emf.common.util.URI;

public class RDBSPProtocolResolver extends BasePublicSymbolResolver
{
	public final static String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	private static ResourceBundle _bundle = RdbPlugin
			.getInstance().getResourceBundle();

	public String getProtocolName()
	{
		return (new RDBSPProtocol()).getProtocolName();
	}

	public String getLocalizedUnresolvedURIMessage(URI uri, boolean duplicate)
	{
		String message = null;
		String messageKey = null;
		String labelKey = null;
		String messageToUse = null;

		if (!duplicate)
		{
			labelKey = "RdbSpProtocol.Unresolved";
			message = _bundle.getString(labelKey);
		}
		else
		{
			labelKey = "RdbSpProtocol.Duplicate";
			message = _bundle.getString(labelKey);
		}

		RDBSPProtocol protocol = new RDBSPProtocol();
		String databaseName = protocol.getDatabaseNameFromURI(uri);
		String schemaName = protocol.getSchemaNameFromURI(uri);
		String procedureSignature = protocol
		        .getProcedureSignatureFromURI(uri);

		String[] args = new String[] { databaseName, schemaName, procedureSignature};

		// the most specific part present selects the message; otherwise the base message is kept
		if (procedureSignature != null)
		{
			messageKey = labelKey + ".Procedure";
			message = _bundle.getString(messageKey);
		}
		else if (schemaName != null)
		{
			messageKey = labelKey + ".Schema";
			message = _bundle.getString(messageKey);
		}

		messageToUse = MessageFormat.format(message, args);
		return messageToUse;
	}
}
