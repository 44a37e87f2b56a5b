/*
 * Holds a project reference as three strings: id, type and project. Each is read and written by
 * feature name on the EClass that the constructor sets, so that constructor has to run before any
 * accessor.
 */
package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.*;

/** ProjectReference: its own features are dynamic features of its EClass (BuildSpecModelPackageImpl), kept in the object's settings. */
public class ProjectReferenceImpl extends EObjectImpl implements ProjectReference {
	protected ProjectReferenceImpl() { eSetClass(BuildSpecModelPackageImpl.eClass("ProjectReference")); }
	/**
	 * The lookup is by string, so each name used below must match a feature of the EClass exactly.
	 */
	@SuppressWarnings("unchecked") <T> T get(String f) { return (T) eGet(eClass().getEStructuralFeature(f)); }
	void set(String f, Object v) { eSet(eClass().getEStructuralFeature(f), v); }
	public String getId() { return get("id"); }
	public void setId(String value) { set("id", value); }
	public String getType() { return get("type"); }
	public void setType(String value) { set("type", value); }
	public String getProject() { return get("project"); }
	public void setProject(String value) { set("project", value); }
}
