package com.ibm.etools.rdbschema;

/**
 * A column of a table of the relational schema model (written: no part holds the model; its
 * callers, the RAD model's field mappings, name the type only).
 */
public interface RDBColumn extends RDBField, RDBMember {

	/** The table of the column. */
	RDBAbstractTable getTable();

	/** Whether the column accepts null values. */
	Boolean getAllowNull();

	boolean isAllowNull();

	void setAllowNull(boolean value);

	String getDefaultValue();

	/** Whether a default value is set. */
	boolean hasDefaultValue();

	String getComments();

	/** Whether comments are set. */
	boolean hasComments();

	/** The named groups (keys) of the column's table that have the column among their members. */
	org.eclipse.emf.common.util.EList getGroup();

	/** The column's own constraints (SQLConstraint, e.g. its CHECK constraints). */
	org.eclipse.emf.common.util.EList getConstraints();

	void setType(RDBMemberType value);
}
