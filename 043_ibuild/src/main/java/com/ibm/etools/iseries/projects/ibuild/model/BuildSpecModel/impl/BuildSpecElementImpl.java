/*
 * Gives targets, tasks and inputs their shared id, label and description through generic get and
 * set helpers that look each feature up by name.
 */
package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl;

import com.ibm.etools.systems.app.model.impl.ArtifactImpl;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.*;

/** BuildSpecElement: its own features are dynamic features of its EClass (BuildSpecModelPackageImpl), kept in the object's settings. */
public class BuildSpecElementImpl extends ArtifactImpl implements BuildSpecElement {
	protected BuildSpecElementImpl() { eSetClass(BuildSpecModelPackageImpl.eClass("BuildSpecElement")); }
	/**
	 * The feature is found on the object's own EClass, so subclasses whose class extends
	 * BuildSpecElement reach these features too; the caller's type decides the unchecked cast.
	 */
	@SuppressWarnings("unchecked") <T> T get(String f) { return (T) eGet(eClass().getEStructuralFeature(f)); }
	void set(String f, Object v) { eSet(eClass().getEStructuralFeature(f), v); }
	public String getId() { return get("id"); }
	public void setId(String value) { set("id", value); }
	public String getLabel() { return get("label"); }
	public void setLabel(String value) { set("label", value); }
	public String getDescription() { return get("description"); }
	public void setDescription(String value) { set("description", value); }
}
