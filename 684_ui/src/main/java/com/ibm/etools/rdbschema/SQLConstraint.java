package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/** A constraint of a table of the relational schema model; a referential constraint has its foreign key. */
public interface SQLConstraint extends EObject {

	/** The foreign key the constraint enforces, or null (a check or unique constraint). */
	RDBReferenceByKey getReferenceByKey();

	String getName();

	void setName(String value);

	/** The constraint's kind as the editors name it: PRIMARYKEY, FOREIGNKEY, UNIQUE or CHECK. */
	String getType();

	void setType(String value);

	/** The table that holds the constraint (among its constraints). */
	RDBTable getTable();

	/** The primary key the constraint stands for (for a PRIMARYKEY constraint). */
	SQLReference getPrimaryKey();

	/** The constraint's own columns (for UNIQUE and CHECK constraints). */
	org.eclipse.emf.common.util.EList getMembers();
}
