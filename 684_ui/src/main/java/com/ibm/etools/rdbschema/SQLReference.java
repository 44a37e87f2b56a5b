package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/** A named reference to columns of a table in the relational schema model (a key or index); RDBNamedGroup is one. */
public interface SQLReference extends EObject {
	String getName();

	/** The foreign keys (RDBReferenceByKey) that refer to this key. */
	org.eclipse.emf.common.util.EList getReferenceByKey();

	/** The table the key belongs to. */
	RDBTable getTable();

	/** The key's columns (RDBAbstractColumn). */
	org.eclipse.emf.common.util.EList getMembers();

	void setName(String value);

	/** Whether the key has a name set. */
	boolean hasName();

	/** The table constraint that the key stands for. */
	SQLConstraint getConstraint();

	/** Links the key and its constraint (the constraint's primary key, or its foreign key for a foreign key). */
	void setConstraint(SQLConstraint value);
}
