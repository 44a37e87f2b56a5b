package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel;

import com.ibm.etools.systems.app.model.Artifact;

/** The build spec model's BuildSpecElement (an EMF class of BuildSpecModelPackage). */
public interface BuildSpecElement extends Artifact {
	String getId();
	void setId(String value);
	String getLabel();
	void setLabel(String value);
	String getDescription();
	void setDescription(String value);
}
