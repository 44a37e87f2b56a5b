package com.ibm.etools.rdbschema;

/**
 * A foreign key of the relational schema model: a named group of its table's columns that refers to a key (the
 * target) of another table, with the constraint that enforces it.
 */
public interface RDBReferenceByKey extends RDBNamedGroup {

	/** The key this foreign key refers to. */
	SQLReference getTarget();

	void setTarget(SQLReference value);

	/** The constraint that enforces the foreign key, or null. */
	SQLConstraint getConstraint();

	/** The table that holds the foreign key. */
	RDBTable getNameSpace();

	/** The key's ON DELETE rule (one of the vendor's foreign key options), or null when none is set. */
	String getOnDelete();

	boolean hasOnDelete();

	/** The key's ON UPDATE rule (one of the vendor's foreign key options), or null when none is set. */
	String getOnUpdate();

	boolean hasOnUpdate();
}
