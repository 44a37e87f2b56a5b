/*
 * Distinct single-bit RDB target operation flags; the wizard ORs one in per target root.
 */
package com.ibm.etools.mapping.wizards.mappable;

public interface IRdbTargetOperationKind {
	public static final int UNKNOWN = 0;
	public static final int INSERT = 1;
	public static final int UPDATE = 16;
	public static final int DELETE = 256;
	public static final int CALL = 4096;
}
