package com.ibm.etools.rdbschema;

/**
 * The products and versions a database of the relational model can be (SQLVendor's domain type), as literals with
 * their numbers (written: no part holds the model; only the literals its callers name). The DB2 numbers are the ones
 * the routine builder's code tests (3/17 workstation V7, 23/26 workstation V8, 4/15 OS/390 V6/V7, 5/16 AS/400 V4/V5).
 */
public final class SQLVendorType {
	public static final SQLVendorType DB2UDBNT_V61_LITERAL = new SQLVendorType(2, "DB2UDBNT_V61");
	public static final SQLVendorType DB2UDBNT_V71_LITERAL = new SQLVendorType(3, "DB2UDBNT_V71");
	public static final SQLVendorType DB2UDBNT_V72_LITERAL = new SQLVendorType(17, "DB2UDBNT_V72");
	public static final SQLVendorType DB2UDBNT_V8_LITERAL = new SQLVendorType(23, "DB2UDBNT_V8");
	public static final SQLVendorType DB2EXPRESS_V81_LITERAL = new SQLVendorType(26, "DB2EXPRESS_V81");
	public static final SQLVendorType DB2UDBOS390_V6_LITERAL = new SQLVendorType(4, "DB2UDBOS390_V6");
	public static final SQLVendorType DB2UDBOS390_V7_LITERAL = new SQLVendorType(15, "DB2UDBOS390_V7");
	public static final SQLVendorType DB2UDBAS400_V4_LITERAL = new SQLVendorType(5, "DB2UDBAS400_V4");
	public static final SQLVendorType DB2UDBAS400_V5_LITERAL = new SQLVendorType(16, "DB2UDBAS400_V5");
	public static final SQLVendorType CLOUDSCAPE_V50_LITERAL = new SQLVendorType(18, "CLOUDSCAPE_V50");
	public static final SQLVendorType CLOUDSCAPE_V51_LITERAL = new SQLVendorType(19, "CLOUDSCAPE_V51");
	private static final SQLVendorType[] VALUES = { DB2UDBNT_V61_LITERAL, DB2UDBNT_V71_LITERAL, DB2UDBNT_V72_LITERAL,
			DB2UDBNT_V8_LITERAL, DB2EXPRESS_V81_LITERAL, DB2UDBOS390_V6_LITERAL, DB2UDBOS390_V7_LITERAL,
			DB2UDBAS400_V4_LITERAL, DB2UDBAS400_V5_LITERAL, CLOUDSCAPE_V50_LITERAL, CLOUDSCAPE_V51_LITERAL };
	/** The literals, in order (EMF's enumerator list). */
	public static final java.util.List VALUES_LIST = java.util.Collections.unmodifiableList(java.util.Arrays.asList(VALUES));
	private final int value;
	private final String name;
	private SQLVendorType(int value, String name) {
		this.value = value;
		this.name = name;
	}
	public int getValue() { return value; }
	public String getName() { return name; }
	public String toString() { return name; }
	/** The literal with that number, or null. */
	public static SQLVendorType get(int value) {
		for (int i = 0; i < VALUES.length; i++)
			if (VALUES[i].value == value) return VALUES[i];
		return null;
	}
}
