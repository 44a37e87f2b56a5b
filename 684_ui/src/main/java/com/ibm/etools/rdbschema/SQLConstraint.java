package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/** A constraint of a table of the relational schema model; a referential constraint has its foreign key. */
public interface SQLConstraint extends EObject {

	/** The foreign key the constraint enforces, or null (a check or unique constraint). */
	RDBReferenceByKey getReferenceByKey();
}
