package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel;


/** The build spec model's IFSResource (an EMF class of BuildSpecModelPackage). */
public interface IFSResource extends IInputResource {
	String getPath();
	void setPath(String value);
}
