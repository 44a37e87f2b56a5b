package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/**
 * A schema of the relational schema model.
 */
public interface RDBSchema extends EObject {

	String getName();
}
