/*
 * Holds a process: its owning task, a list of commands, an inherits flag and a state string. All
 * of these are kept through name lookups on the EClass that the constructor sets.
 */
package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.*;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.Process;

/** Process: its own features are dynamic features of its EClass (BuildSpecModelPackageImpl), kept in the object's settings. */
public class ProcessImpl extends EObjectImpl implements Process {
	protected ProcessImpl() { eSetClass(BuildSpecModelPackageImpl.eClass("Process")); }
	@SuppressWarnings("unchecked") <T> T get(String f) { return (T) eGet(eClass().getEStructuralFeature(f)); }
	void set(String f, Object v) { eSet(eClass().getEStructuralFeature(f), v); }
	public Task getTask() { return get("task"); }
	public void setTask(Task value) { set("task", value); }
	/**
	 * There is no setter, so commands are added or removed through the list this returns.
	 */
	public EList getCommands() { return get("commands"); }
	/**
	 * An unset or null value reads as false; only a stored Boolean.TRUE gives true, as with
	 * inherits='true' in the test.
	 */
	public boolean isInherits() { return Boolean.TRUE.equals(get("inherits")); }
	public void setInherits(boolean value) { set("inherits", value); }
	public String getState() { return get("state"); }
	public void setState(String value) { set("state", value); }
}
