package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl;

import org.eclipse.emf.common.util.EList;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.*;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process;

/** Task: its own features are dynamic features of its EClass (BuildSpecModelPackageImpl), kept in the object's settings. */
public class TaskImpl extends BuildSpecElementImpl implements Task {
	protected TaskImpl() { eSetClass(BuildSpecModelPackageImpl.eClass("Task")); }
	public EList getProcesses() { return get("processes"); }
	public boolean isCheckObject() { return Boolean.TRUE.equals(get("checkObject")); }
	public void setCheckObject(boolean value) { set("checkObject", value); }
}
