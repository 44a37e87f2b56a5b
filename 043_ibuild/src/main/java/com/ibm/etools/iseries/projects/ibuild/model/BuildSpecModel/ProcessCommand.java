package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel;

import org.eclipse.emf.ecore.EObject;

/** The build spec model's ProcessCommand (an EMF class of BuildSpecModelPackage). */
public interface ProcessCommand extends EObject {
	String getLabel();
	void setLabel(String value);
	String getDescription();
	void setDescription(String value);
	String getCommandString();
	void setCommandString(String value);
}
