package com.ibm.etools.rlogic.impl;

import org.eclipse.emf.common.util.EList;

import com.ibm.etools.rlogic.RLRun;

/** The routine model's RLRun, its features held by EMF. */
public class RLRunImpl extends RLogicObjectImpl implements RLRun {
	public RLRunImpl() {
		super(((RLogicPackageImpl) RLogicPackageImpl.init()).getEClass("RLRun"));
	}
	public String getName() { return (String) get("name"); }
	public void setName(String value) { set("name", value); }
	public String getComment() { return (String) get("comment"); }
	public void setComment(String value) { set("comment", value); }
	public boolean isAutoCommit() { return bool("autoCommit"); }
	public void setAutoCommit(boolean value) { set("autoCommit", Boolean.valueOf(value)); }
	public EList getPreExecution() { return list("preExecution"); }
	public EList getPostExecution() { return list("postExecution"); }
}
