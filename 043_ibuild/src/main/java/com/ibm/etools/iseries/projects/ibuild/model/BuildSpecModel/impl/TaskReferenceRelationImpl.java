/*
 * A relationship of the app model that carries refid and projectRefID strings and a variable list.
 * The test shows one built for a taskref with refid CRTPGM, whose getTarget is the CRTPGM task
 * itself.
 */
package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl;

import org.eclipse.emf.common.util.EList;
import com.ibm.etools.systems.app.model.impl.RelationshipImpl;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.*;

/** TaskReferenceRelation: its own features are dynamic features of its EClass (BuildSpecModelPackageImpl), kept in the object's settings. */
public class TaskReferenceRelationImpl extends RelationshipImpl implements TaskReferenceRelation {
	/**
	 * The EClass is set before any accessor can run, because get and set look their features up on
	 * eClass().
	 */
	protected TaskReferenceRelationImpl() { eSetClass(BuildSpecModelPackageImpl.eClass("TaskReferenceRelation")); }
	@SuppressWarnings("unchecked") <T> T get(String f) { return (T) eGet(eClass().getEStructuralFeature(f)); }
	void set(String f, Object v) { eSet(eClass().getEStructuralFeature(f), v); }
	public String getRefid() { return get("refid"); }
	public void setRefid(String value) { set("refid", value); }
	public String getProjectRefID() { return get("projectRefID"); }
	public void setProjectRefID(String value) { set("projectRefID", value); }
	/**
	 * The variable list has no setter, so callers change it through the list this returns.
	 */
	public EList<Variable> getVariables() { return get("variables"); }
}
