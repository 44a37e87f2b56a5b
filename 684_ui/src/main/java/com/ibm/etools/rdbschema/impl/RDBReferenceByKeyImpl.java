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
	/** Links the foreign key and the constraint both ways (the constraint's foreign key is this key). */
	public void setConstraint(SQLConstraint value) {
		set("constraint", value);
		if (value instanceof SQLConstraintImpl) ((SQLConstraintImpl) value).setReferenceByKey(this);
	}
	public String getOnDelete() { return (String) get("onDelete"); }
	public boolean hasOnDelete() { return getOnDelete() != null; }
	public String getOnUpdate() { return (String) get("onUpdate"); }
	public boolean hasOnUpdate() { return getOnUpdate() != null; }
	public RDBTable getNameSpace() { return getTable(); }
}
