/*
 * Holds a build output as a reference to an input resource plus a deployable flag. Both are read
 * and written by feature name on the EClass that the constructor sets.
 */
package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.*;

/** Output: its own features are dynamic features of its EClass (BuildSpecModelPackageImpl), kept in the object's settings. */
public class OutputImpl extends EObjectImpl implements Output {
	protected OutputImpl() { eSetClass(BuildSpecModelPackageImpl.eClass("Output")); }
	/**
	 * The cast is unchecked, so a stored value of another type fails only where the caller uses
	 * the result.
	 */
	@SuppressWarnings("unchecked") <T> T get(String f) { return (T) eGet(eClass().getEStructuralFeature(f)); }
	void set(String f, Object v) { eSet(eClass().getEStructuralFeature(f), v); }
	public IInputResource getOutputObject() { return get("outputObject"); }
	public void setOutputObject(IInputResource value) { set("outputObject", value); }
	/**
	 * An unset or null value reads as false, because only a stored Boolean.TRUE matches.
	 */
	public boolean isDeployable() { return Boolean.TRUE.equals(get("deployable")); }
	public void setDeployable(boolean value) { set("deployable", value); }
}
