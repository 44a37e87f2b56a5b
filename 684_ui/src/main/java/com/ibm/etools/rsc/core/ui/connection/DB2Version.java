package com.ibm.etools.rsc.core.ui.connection;

import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;

/** Tells the DB2 products apart by a database's vendor. */
public class DB2Version {

	/** Whether the vendor is DB2 UDB for AS/400 (iSeries), of any version. */
	public static boolean isDB2AS400(SQLVendor vendor) {
		SQLVendorType type = vendor == null ? null : vendor.getDomainType();
		return type == SQLVendorType.DB2UDBAS400_V4_LITERAL || type == SQLVendorType.DB2UDBAS400_V5_LITERAL;
	}
}
