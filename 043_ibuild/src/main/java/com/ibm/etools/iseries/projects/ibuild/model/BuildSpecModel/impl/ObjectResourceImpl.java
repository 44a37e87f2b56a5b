package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl;

import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.*;

/** ObjectResource: its own features are dynamic features of its EClass (BuildSpecModelPackageImpl), kept in the object's settings. */
public class ObjectResourceImpl extends IInputResourceImpl implements ObjectResource {
	protected ObjectResourceImpl() { eSetClass(BuildSpecModelPackageImpl.eClass("ObjectResource")); }
	public String getLibrary() { return get("library"); }
	public void setLibrary(String value) { set("library", value); }
}
