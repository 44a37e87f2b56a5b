package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl;

import com.ibm.etools.systems.app.model.impl.ArtifactImpl;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.*;

/** IInputResource: its own features are dynamic features of its EClass (BuildSpecModelPackageImpl), kept in the object's settings. */
public class IInputResourceImpl extends ArtifactImpl implements IInputResource {
	protected IInputResourceImpl() { eSetClass(BuildSpecModelPackageImpl.eClass("IInputResource")); }
	@SuppressWarnings("unchecked") <T> T get(String f) { return (T) eGet(eClass().getEStructuralFeature(f)); }
	void set(String f, Object v) { eSet(eClass().getEStructuralFeature(f), v); }
	public String getResourceType() { return get("resourceType"); }
	public void setResourceType(String value) { set("resourceType", value); }
}
