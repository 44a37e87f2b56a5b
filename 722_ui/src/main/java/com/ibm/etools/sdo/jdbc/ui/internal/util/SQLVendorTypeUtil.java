package com.ibm.etools.sdo.jdbc.ui.internal.util;

/**
 * The database product names that the vendor types (RSCSQLVendorType) are keyed by, as the
 * database definitions name them.
 */
public interface SQLVendorTypeUtil {
	String DB2_UDB = "DB2 UDB"; //$NON-NLS-1$
	String DB2_UDB_ISERIES = "DB2 UDB iSeries"; //$NON-NLS-1$
	String DB2_UDB_ZSERIES = "DB2 UDB zSeries"; //$NON-NLS-1$
	String DERBY = "Derby"; //$NON-NLS-1$
	String CLOUDSCAPE = "Cloudscape"; //$NON-NLS-1$
	String ORACLE = "Oracle"; //$NON-NLS-1$
	String SQL_SERVER = "SQL Server"; //$NON-NLS-1$
	String INFORMIX = "Informix"; //$NON-NLS-1$
	String SYBASE = "Sybase"; //$NON-NLS-1$
}
