package com.ibm.etools.rdbschema.impl;

import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.rdbschema.*;

/** A constraint of a table of the relational model. */
public class SQLConstraintImpl extends RDBSchemaObjectImpl implements SQLConstraint {
	public SQLConstraintImpl() {
		super((EClass) RDBSchemaPackage.eINSTANCE.getEClassifier("SQLConstraint")); //$NON-NLS-1$
	}
	public RDBReferenceByKey getReferenceByKey() { return (RDBReferenceByKey) get("referenceByKey"); }
	public void setReferenceByKey(RDBReferenceByKey value) { set("referenceByKey", value); }
	public String getName() { return (String) get("name"); }
	public void setName(String value) { set("name", value); }
	/**
	 * A name for a constraint the user did not name, in DB2's form for the names it gives unnamed
	 * constraints: SQL and the creation time as yyMMddHHmmss followed by three more digits (here the milliseconds).
	 */
	public static String generateSystemConstraintName() {
		return "SQL" + new java.text.SimpleDateFormat("yyMMddHHmmssSSS").format(new java.util.Date()); //$NON-NLS-1$ //$NON-NLS-2$
	}
	public String getType() { return (String) get("type"); }
	public void setType(String value) { set("type", value); }
	/** The table whose constraints hold this one. */
	public RDBTable getTable() { return eContainer() instanceof RDBTable ? (RDBTable) eContainer() : null; }
	public SQLReference getPrimaryKey() { return (SQLReference) get("primaryKey"); }
	public void setPrimaryKey(SQLReference value) { set("primaryKey", value); }
	public org.eclipse.emf.common.util.EList getMembers() { return list("members"); }
}
