package com.ibm.etools.rlogic.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.rdbschema.*;
import com.ibm.etools.rlogic.*;

/** The routine model's RLFilter, its features held by EMF. */
public class RLFilterImpl extends RLogicObjectImpl implements RLFilter {
	public RLFilterImpl() {
		super(((RLogicPackageImpl) RLogicPackageImpl.init()).getEClass("RLFilter"));
	}
	public void setEnabled(boolean value) { set("enabled", Boolean.valueOf(value)); }
	public void setAll(boolean value) { set("all", Boolean.valueOf(value)); }
	public String getName() { return (String) get("name"); }
	public void setName(String value) { set("name", value); }
	public boolean isEnabled() { return bool("enabled"); }
	public boolean isAll() { return bool("all"); }
	public EList getFilterElement() { return list("elements"); }
	public RLFilterElement findFilterElement(String name) {
		for (Object o : getFilterElement()) {
			RLFilterElement e = (RLFilterElement) o;
			if (name == null ? e.getName() == null : name.equals(e.getName())) return e;
		}
		return null;
	}
}
