package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl;

import org.eclipse.emf.common.util.EList;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.*;

/** Target: its own features are dynamic features of its EClass (BuildSpecModelPackageImpl), kept in the object's settings. */
public class TargetImpl extends BuildSpecElementImpl implements Target {
	protected TargetImpl() { eSetClass(BuildSpecModelPackageImpl.eClass("Target")); }
	public EList getInputs() { return get("inputs"); }
	public Output getOutput() { return get("output"); }
	public void setOutput(Output value) { set("output", value); }
	public EList<Variable> getVariables() { return get("variables"); }
}
