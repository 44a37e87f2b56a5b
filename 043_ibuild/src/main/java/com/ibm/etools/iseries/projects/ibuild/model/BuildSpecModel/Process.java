package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The build spec model's Process (an EMF class of BuildSpecModelPackage). */
public interface Process extends EObject {
	Task getTask();
	void setTask(Task value);
	EList getCommands();
	boolean isInherits();
	void setInherits(boolean value);
	String getState();
	void setState(String value);
}
