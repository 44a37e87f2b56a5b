/*
 * Holds one command of a process as three strings: label, description and command string. Each is
 * read and written by feature name on the EClass that the constructor sets.
 */
package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.*;

/** ProcessCommand: its own features are dynamic features of its EClass (BuildSpecModelPackageImpl), kept in the object's settings. */
public class ProcessCommandImpl extends EObjectImpl implements ProcessCommand {
	/**
	 * The EClass must be set before any accessor runs, because get and set look their features up
	 * on eClass().
	 */
	protected ProcessCommandImpl() { eSetClass(BuildSpecModelPackageImpl.eClass("ProcessCommand")); }
	/**
	 * Feature names are plain strings here, so they must match the EClass's feature names exactly;
	 * the cast is unchecked.
	 */
	@SuppressWarnings("unchecked") <T> T get(String f) { return (T) eGet(eClass().getEStructuralFeature(f)); }
	void set(String f, Object v) { eSet(eClass().getEStructuralFeature(f), v); }
	public String getLabel() { return get("label"); }
	public void setLabel(String value) { set("label", value); }
	public String getDescription() { return get("description"); }
	public void setDescription(String value) { set("description", value); }
	public String getCommandString() { return get("commandString"); }
	public void setCommandString(String value) { set("commandString", value); }
}
