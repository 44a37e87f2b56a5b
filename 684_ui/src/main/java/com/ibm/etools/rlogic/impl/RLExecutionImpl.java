package com.ibm.etools.rlogic.impl;

import com.ibm.etools.rlogic.RLExecution;

/** The routine model's RLExecution, its features held by EMF. */
public class RLExecutionImpl extends RLogicObjectImpl implements RLExecution {
	public RLExecutionImpl() {
		super(((RLogicPackageImpl) RLogicPackageImpl.init()).getEClass("RLExecution"));
	}
	public String getTask() { return (String) get("task"); }
	public void setTask(String value) { set("task", value); }
}
