package com.ibm.etools.rlogic.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.rdbschema.*;
import com.ibm.etools.rlogic.*;

/** The routine model's RLFilterElement, its features held by EMF. */
public class RLFilterElementImpl extends RLogicObjectImpl implements RLFilterElement {
	public RLFilterElementImpl() {
		super(((RLogicPackageImpl) RLogicPackageImpl.init()).getEClass("RLFilterElement"));
	}
	public void setEnabled(boolean value) { set("enabled", Boolean.valueOf(value)); }
	public void setOperator(String value) { set("operator", value); }
	public void setText(String value) { set("text", value); }
	public String getName() { return (String) get("name"); }
	public String getOperator() { return (String) get("operator"); }
	public String getText() { return (String) get("text"); }
	public boolean isEnabled() { return bool("enabled"); }
	public void setFilter(RLFilter value) { set("filter", value); }
	public RLFilterElement getCopy() {
		RLFilterElement copy = (RLFilterElement) org.eclipse.emf.ecore.util.EcoreUtil.copy(this);
		copy.setFilter(null);
		return copy;
	}
}
