package com.ibm.etools.rdbschema;

/**
 * A member (column) of a table of the relational schema model, as its callers (the SQL wizard's values
 * grid) name it: whether it accepts null values. Written: no part holds the model.
 */
public interface RDBMember extends RDBAbstractColumn {
	/** Whether the member accepts null values. */
	Boolean getAllowNull();
}
