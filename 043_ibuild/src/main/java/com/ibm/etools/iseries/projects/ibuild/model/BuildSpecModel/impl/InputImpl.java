package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl;

import org.eclipse.emf.common.util.EList;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.*;

/** Input: its own features are dynamic features of its EClass (BuildSpecModelPackageImpl), kept in the object's settings. */
public class InputImpl extends BuildSpecElementImpl implements Input {
	protected InputImpl() { eSetClass(BuildSpecModelPackageImpl.eClass("Input")); }
	public Target getTarget() { return get("target"); }
	public void setTarget(Target value) { set("target", value); }
	public EList getInclude() { return get("include"); }
	public EList getExclude() { return get("exclude"); }
}
