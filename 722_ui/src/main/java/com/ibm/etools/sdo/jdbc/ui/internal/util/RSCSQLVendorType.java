package com.ibm.etools.sdo.jdbc.ui.internal.util;

import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;

import org.eclipse.osgi.util.NLS;

/**
 * A database product and version, as a data source connection stores it (its int value, which
 * is above 0).
 */
public final class RSCSQLVendorType implements SQLVendorTypeUtil {
	private static final RSCSQLVendorType[] VALUES = {
		new RSCSQLVendorType(1, DB2_UDB, "V8.1"), //$NON-NLS-1$
		new RSCSQLVendorType(2, DB2_UDB, "V8.2"), //$NON-NLS-1$
		new RSCSQLVendorType(3, DB2_UDB, "V9.1"), //$NON-NLS-1$
		new RSCSQLVendorType(4, DB2_UDB_ISERIES, "V5R2"), //$NON-NLS-1$
		new RSCSQLVendorType(5, DB2_UDB_ISERIES, "V5R3"), //$NON-NLS-1$
		new RSCSQLVendorType(6, DB2_UDB_ISERIES, "V5R4"), //$NON-NLS-1$
		new RSCSQLVendorType(7, DB2_UDB_ZSERIES, "V7"), //$NON-NLS-1$
		new RSCSQLVendorType(8, DB2_UDB_ZSERIES, "V8 (Compatibility Mode)"), //$NON-NLS-1$
		new RSCSQLVendorType(9, DB2_UDB_ZSERIES, "V8 (New-Function Mode)"), //$NON-NLS-1$
		new RSCSQLVendorType(10, DERBY, "10.0"), //$NON-NLS-1$
		new RSCSQLVendorType(11, DERBY, "10.1"), //$NON-NLS-1$
		new RSCSQLVendorType(12, CLOUDSCAPE, "5.1"), //$NON-NLS-1$
		new RSCSQLVendorType(13, CLOUDSCAPE, "10.0"), //$NON-NLS-1$
		new RSCSQLVendorType(14, ORACLE, "8"), //$NON-NLS-1$
		new RSCSQLVendorType(15, ORACLE, "9"), //$NON-NLS-1$
		new RSCSQLVendorType(16, ORACLE, "10"), //$NON-NLS-1$
		new RSCSQLVendorType(17, SQL_SERVER, "2000"), //$NON-NLS-1$
		new RSCSQLVendorType(18, SQL_SERVER, "2005"), //$NON-NLS-1$
		new RSCSQLVendorType(19, INFORMIX, "9.2"), //$NON-NLS-1$
		new RSCSQLVendorType(20, INFORMIX, "9.3"), //$NON-NLS-1$
		new RSCSQLVendorType(21, INFORMIX, "9.4"), //$NON-NLS-1$
		new RSCSQLVendorType(22, INFORMIX, "10.0"), //$NON-NLS-1$
		new RSCSQLVendorType(23, SYBASE, "12.x"), //$NON-NLS-1$
		new RSCSQLVendorType(24, SYBASE, "15.x"), //$NON-NLS-1$
	};

	private final int value;
	private final String productName;
	private final String version;

	private RSCSQLVendorType(int value, String productName, String version) {
		this.value = value;
		this.productName = productName;
		this.version = version;
	}

	/** The type with this value, or null. */
	public static RSCSQLVendorType get(int value) {
		for (int i = 0; i < VALUES.length; i++) {
			if (VALUES[i].value == value) {
				return VALUES[i];
			}
		}
		return null;
	}

	/**
	 * The type of this product and version; a version not listed gives the product's latest
	 * type, and a product not listed gives null.
	 */
	public static RSCSQLVendorType get(String productName, String version) {
		RSCSQLVendorType latest = null;
		for (int i = 0; i < VALUES.length; i++) {
			if (VALUES[i].productName.equals(productName)) {
				if (VALUES[i].version.equals(version)) {
					return VALUES[i];
				}
				latest = VALUES[i];
			}
		}
		return latest;
	}

	public int getValue() {
		return value;
	}

	public String getProductName() {
		return productName;
	}

	public String getVersion() {
		return version;
	}

	/** The display text: product and version. */
	public String toString() {
		return NLS.bind(ResourceHandler.RSCSQLVendorType_0, productName, version);
	}
}
