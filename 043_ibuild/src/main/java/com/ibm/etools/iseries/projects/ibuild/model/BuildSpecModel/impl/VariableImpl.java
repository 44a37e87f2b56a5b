/*
 * Holds a variable as four strings: name, value, type and format. Each is read and written by
 * feature name on the EClass that the constructor sets. In the test, the project variable &OBJLIB
 * reads back the value MYLIB.
 */
package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel.*;

/** Variable: its own features are dynamic features of its EClass (BuildSpecModelPackageImpl), kept in the object's settings. */
public class VariableImpl extends EObjectImpl implements Variable {
	protected VariableImpl() { eSetClass(BuildSpecModelPackageImpl.eClass("Variable")); }
	/**
	 * The cast is unchecked, so a stored value of another type fails only where the caller uses
	 * it.
	 */
	@SuppressWarnings("unchecked") <T> T get(String f) { return (T) eGet(eClass().getEStructuralFeature(f)); }
	void set(String f, Object v) { eSet(eClass().getEStructuralFeature(f), v); }
	public String getName() { return get("name"); }
	public void setName(String value) { set("name", value); }
	public String getValue() { return get("value"); }
	public void setValue(String value) { set("value", value); }
	public String getType() { return get("type"); }
	public void setType(String value) { set("type", value); }
	public String getFormat() { return get("format"); }
	public void setFormat(String value) { set("format", value); }
}
