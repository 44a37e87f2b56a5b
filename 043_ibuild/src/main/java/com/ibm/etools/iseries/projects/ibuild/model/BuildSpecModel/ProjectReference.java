package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel;

import org.eclipse.emf.ecore.EObject;

/** The build spec model's ProjectReference (an EMF class of BuildSpecModelPackage). */
public interface ProjectReference extends EObject {
	String getId();
	void setId(String value);
	String getType();
	void setType(String value);
	String getProject();
	void setProject(String value);
}
