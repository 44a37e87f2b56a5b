package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl;

import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.*;

/** MemberResource: its own features are dynamic features of its EClass (BuildSpecModelPackageImpl), kept in the object's settings. */
public class MemberResourceImpl extends IInputResourceImpl implements MemberResource {
	protected MemberResourceImpl() { eSetClass(BuildSpecModelPackageImpl.eClass("MemberResource")); }
	public String getLibrary() { return get("library"); }
	public void setLibrary(String value) { set("library", value); }
	public String getFile() { return get("file"); }
	public void setFile(String value) { set("file", value); }
}
