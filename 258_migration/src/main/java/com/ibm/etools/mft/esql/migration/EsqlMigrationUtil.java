/*
 * Logs a throwable through the UtilityPlugin logger. When the exception has no message text it
 * uses message 801 with just the class name; otherwise it uses 800 with the class name plus the
 * trimmed message.
 */
package com.ibm.etools.mft.esql.migration;

import com.ibm.etools.mft.util.UtilityPlugin;

public class EsqlMigrationUtil {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	public static void logError(Throwable ex) {
		String msg= ex.getMessage();
		// Trimming first means a message made only of whitespace counts as missing and takes the
		// 801 branch.
		if (msg!=null)
			msg= msg.trim();
		if (msg==null || msg.length()==0) {
			// The same array is passed as both substitution parameters.
			Object[] substitution = new Object[]{ex.getClass().getName()};
			UtilityPlugin.getInstance().logError(801, substitution, substitution, ex);
		}
		else {
			Object type= ex.getClass().getName();
			UtilityPlugin.getInstance().logError(800, new Object[] { type }, new Object[] { type, msg }, ex);
		}
	}
	
}
