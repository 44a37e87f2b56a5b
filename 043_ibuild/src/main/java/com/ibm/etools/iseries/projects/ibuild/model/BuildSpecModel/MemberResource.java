package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel;


/** The build spec model's MemberResource (an EMF class of BuildSpecModelPackage). */
public interface MemberResource extends IInputResource {
	String getLibrary();
	void setLibrary(String value);
	String getFile();
	void setFile(String value);
}
