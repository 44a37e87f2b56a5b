package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel;

import org.eclipse.emf.ecore.EObject;

/** The build spec model's Output (an EMF class of BuildSpecModelPackage). */
public interface Output extends EObject {
	IInputResource getOutputObject();
	void setOutputObject(IInputResource value);
	boolean isDeployable();
	void setDeployable(boolean value);
}
