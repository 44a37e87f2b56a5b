package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl;

import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.*;

/** IFSResource: its own features are dynamic features of its EClass (BuildSpecModelPackageImpl), kept in the object's settings. */
public class IFSResourceImpl extends IInputResourceImpl implements IFSResource {
	protected IFSResourceImpl() { eSetClass(BuildSpecModelPackageImpl.eClass("IFSResource")); }
	public String getPath() { return get("path"); }
	public void setPath(String value) { set("path", value); }
}
