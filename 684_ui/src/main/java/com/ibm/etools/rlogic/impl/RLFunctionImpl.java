package com.ibm.etools.rlogic.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.rdbschema.*;
import com.ibm.etools.rlogic.*;

/** The routine model's RLFunction, its features held by EMF. */
public abstract class RLFunctionImpl extends RLRoutineImpl implements RLFunction {
	protected RLFunctionImpl(EClass eClass) {
		super(eClass);
	}
	public String getType() { return (String) get("type"); }
	public boolean isAsLocator() { return bool("asLocator"); }
	public void setAsLocator(boolean value) { set("asLocator", Boolean.valueOf(value)); }
	public void setAllowParallel(boolean value) { set("allowParallel", Boolean.valueOf(value)); }
	public void setFinalCall(boolean value) { set("finalCall", Boolean.valueOf(value)); }
	public void setNullCall(boolean value) { set("nullCall", Boolean.valueOf(value)); }
	public void setExternalAction(boolean value) { set("externalAction", Boolean.valueOf(value)); }
	public void setScratchPadLength(String value) { set("scratchPadLength", value); }
	public void setType(String value) { set("type", value); }
	public RDBTable getRtnTable() { return (RDBTable) get("rtnTable"); }
	public void setRtnTable(RDBTable value) { set("rtnTable", value); }
	public com.ibm.etools.rdbschema.RDBMemberType getCastReturnFrom() { return (com.ibm.etools.rdbschema.RDBMemberType) get("castReturnFrom"); }
	public void setCastReturnFrom(com.ibm.etools.rdbschema.RDBMemberType value) { set("castReturnFrom", value); }
}
