package com.ibm.etools.rdbschema.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.rdbschema.*;

/** A constraint of a table of the relational model. */
public class SQLConstraintImpl extends RDBSchemaObjectImpl implements SQLConstraint {
	public SQLConstraintImpl() {
		super((EClass) RDBSchemaPackage.eINSTANCE.getEClassifier("SQLConstraint")); //$NON-NLS-1$
	}
	public RDBReferenceByKey getReferenceByKey() { return (RDBReferenceByKey) get("referenceByKey"); }
}
