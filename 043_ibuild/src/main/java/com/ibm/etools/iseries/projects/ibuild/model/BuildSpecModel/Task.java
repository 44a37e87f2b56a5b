package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel;

import org.eclipse.emf.common.util.EList;

/** The build spec model's Task (an EMF class of BuildSpecModelPackage). */
public interface Task extends BuildSpecElement {
	EList getProcesses();
	boolean isCheckObject();
	void setCheckObject(boolean value);
}
