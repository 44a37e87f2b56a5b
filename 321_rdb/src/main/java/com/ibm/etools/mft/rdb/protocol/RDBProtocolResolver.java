/*
 * Builds a localized message for an rdb URI that did not resolve, or that resolved more than once.
 * It splits the URI with RDBProtocol and picks a resource-bundle key from a base label plus a
 * suffix for the most specific part present. It then fills the placeholders with MessageFormat.
 * The bundle is read once, from the RDB plugin, when the class is initialized.
 */
package com.ibm.etools.mft.rdb.protocol;

import com.ibm.etools.mft.rdb.plugin.RdbPlugin;
import com.ibm.etools.mft.uri.protocol.BasePublicSymbolResolver;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.emf.common.util.URI;

public class RDBProtocolResolver extends BasePublicSymbolResolver {
	public final static String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Shared by all instances and read during class initialization, not on each call.
	 */
	private static ResourceBundle _bundle = RdbPlugin.getInstance()
			.getResourceBundle();

	public String getProtocolName() {
		return (new RDBProtocol()).getProtocolName();
	}

	public String getLocalizedUnresolvedURIMessage(URI uri, boolean duplicate) {
		String messageKey = null;
		String labelKey = null;

		String message;

		// The duplicate flag chooses the Duplicate key family, and false chooses Unresolved.
		// ResourceBundle.getString throws MissingResourceException if a key is absent.
		if (!duplicate) {
			labelKey = "RdbProtocol.Unresolved";
			message = _bundle.getString(labelKey);
		} else {
			labelKey = "RdbProtocol.Duplicate";
			message = _bundle.getString(labelKey);
		}

		RDBProtocol protocol = new RDBProtocol();
		String databaseName = protocol.getDatabaseNameFromURI(uri);
		String schemaName = protocol.getSchemaNameFromURI(uri);
		String tableName = protocol.getTableNameFromURI(uri);
		String columnName = protocol.getColumnNameFromURI(uri);

		String[] args = new String[] { databaseName, schemaName, tableName, columnName };

		// the most specific part present selects the message; otherwise the base message is kept
		if (columnName != null) {
			messageKey = labelKey + ".Column";
			message = _bundle.getString(messageKey);
		} else if (tableName != null) {
			messageKey = labelKey + ".Table";
			message = _bundle.getString(messageKey);
		} else if (schemaName != null) {
			messageKey = labelKey + ".Schema";
			message = _bundle.getString(messageKey);
		}

		return MessageFormat.format(message, args);
	}
}
