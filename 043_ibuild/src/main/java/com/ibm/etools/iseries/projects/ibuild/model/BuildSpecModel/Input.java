package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel;

import org.eclipse.emf.common.util.EList;

/** The build spec model's Input (an EMF class of BuildSpecModelPackage). */
public interface Input extends BuildSpecElement {
	Target getTarget();
	void setTarget(Target value);
	EList getInclude();
	EList getExclude();
}
