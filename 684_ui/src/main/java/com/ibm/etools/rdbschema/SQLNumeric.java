package com.ibm.etools.rdbschema;

/**
 * A numeric (decimal) type of the relational schema model (written: no part holds the model; members as its callers,
 * the RAD model utilities (626_rad RDBUtil), use them).
 */
public interface SQLNumeric extends SQLNumericTypes {
	/** The type's precision (number of digits). */
	int getPrecision();
	/** The type's scale (digits after the decimal point). */
	int getScale();
}
