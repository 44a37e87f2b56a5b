package com.ibm.etools.ddl2xmi;

import com.ibm.etools.rsc.extensions.VendorTypeHelperExtension;
import com.ibm.etools.sqlparse.DOBSQLParser;

/**
 * DDL import into the relational model: the vendor mapping to the SQL parser's domains.
 */
public class DDL2XMI {

	/**
	 * The SQL parser domain of a database vendor type (see VendorTypeHelperExtension.VENDOR_NAMES).
	 * 
	 * @throws IllegalArgumentException for no or an unknown vendor type
	 */
	public static int convertDBVendorToParser(int vendorType) {
		if (vendorType < 0 || vendorType >= VendorTypeHelperExtension.VENDOR_NAMES.length)
			throw new IllegalArgumentException("Unknown database vendor type " + vendorType); //$NON-NLS-1$
		String name = VendorTypeHelperExtension.VENDOR_NAMES[vendorType];
		if (name.startsWith("DB2")) //$NON-NLS-1$
			return DOBSQLParser.DB2;
		if (name.startsWith("Oracle")) //$NON-NLS-1$
			return DOBSQLParser.ORACLE;
		if (name.startsWith("Microsoft") || name.startsWith("Sybase")) //$NON-NLS-1$ //$NON-NLS-2$
			return DOBSQLParser.SQLSERVER;
		if (name.startsWith("Informix")) //$NON-NLS-1$
			return DOBSQLParser.INFORMIX;
		if (name.startsWith("MySQL")) //$NON-NLS-1$
			return DOBSQLParser.MYSQL;
		return DOBSQLParser.SQL92;
	}
}
