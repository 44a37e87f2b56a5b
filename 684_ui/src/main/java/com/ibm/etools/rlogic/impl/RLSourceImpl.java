package com.ibm.etools.rlogic.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.rdbschema.*;
import com.ibm.etools.rlogic.*;

/** The routine model's RLSource, its features held by EMF. */
public class RLSourceImpl extends RLogicObjectImpl implements RLSource {
	public RLSourceImpl() {
		super(((RLogicPackageImpl) RLogicPackageImpl.init()).getEClass("RLSource"));
	}
	public String getFileName() { return (String) get("fileName"); }
	public void setFileName(String fileName) { set("fileName", fileName); }
	public String getBody() { return (String) get("body"); }
	public String getPackageName() { return (String) get("packageName"); }
	public EList getRoutine() { return list("routine"); }
	public void setBody(String value) { set("body", value); }
	public void setPackageName(String value) { set("packageName", value); }
	public String getDb2PackageName() { return (String) get("db2PackageName"); }
	public void setDb2PackageName(String value) { set("db2PackageName", value); }
}
