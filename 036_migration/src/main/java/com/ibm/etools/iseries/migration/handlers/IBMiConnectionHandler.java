package com.ibm.etools.iseries.migration.handlers;

import com.ibm.etools.iseries.migration.IIBMiMigrationConstants;
import com.ibm.etools.systems.migration2.provider.handlers.ConnectionHandler;

import org.eclipse.rse.persistence.dom.RSEDOMNode;

public class IBMiConnectionHandler extends ConnectionHandler implements IIBMiMigrationConstants {
	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$
	
	public IBMiConnectionHandler(RSEDOMNode node) {
		super(node);
	}
	
	/**
	 * Given old id, return equivalent new system type.
	 * Child classes should override this method to do migration from specific
	 * system type to new system type
	 * @param systemType old system type id
	 * @return new system type id
	 */
	protected String migrateSystemType(String systemType) {
		// Exact, case-sensitive match; any other type is left to the generic handler.
		if (systemType.equals(OLD_ISERIES_SYSTEM_TYPE))
			return IBMI_SYSTEM_TYPE;
		else
			return super.migrateSystemType(systemType);
	}
}
