package com.ibm.etools.rdbschema.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.rdbschema.*;

/** A foreign key of the relational model: its target key and constraint (opposites of the key's and constraint's references). */
public class RDBReferenceByKeyImpl extends RDBNamedGroupImpl implements RDBReferenceByKey {
	public RDBReferenceByKeyImpl() {
		super((EClass) RDBSchemaPackage.eINSTANCE.getEClassifier("RDBReferenceByKey")); //$NON-NLS-1$
	}
	public SQLReference getTarget() { return (SQLReference) get("target"); }
	public void setTarget(SQLReference value) { set("target", value); }
	public SQLConstraint getConstraint() { return (SQLConstraint) get("constraint"); }
	public RDBTable getNameSpace() { return getTable(); }
}
