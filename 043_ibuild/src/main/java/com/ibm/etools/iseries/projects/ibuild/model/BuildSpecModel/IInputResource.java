package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel;

import com.ibm.etools.systems.app.model.Artifact;

/** The build spec model's IInputResource (an EMF class of BuildSpecModelPackage). */
public interface IInputResource extends Artifact {
	String getResourceType();
	void setResourceType(String value);
}
