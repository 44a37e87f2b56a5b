package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel;


/** The build spec model's ObjectResource (an EMF class of BuildSpecModelPackage). */
public interface ObjectResource extends IInputResource {
	String getLibrary();
	void setLibrary(String value);
}
