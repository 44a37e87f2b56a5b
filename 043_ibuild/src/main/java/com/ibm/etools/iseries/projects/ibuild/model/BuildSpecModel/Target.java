package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel;

import org.eclipse.emf.common.util.EList;

/** The build spec model's Target (an EMF class of BuildSpecModelPackage). */
public interface Target extends BuildSpecElement {
	EList getInputs();
	Output getOutput();
	void setOutput(Output value);
	EList<Variable> getVariables();
}
