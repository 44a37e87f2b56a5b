package com.ibm.etools.rlogic.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.rdbschema.*;
import com.ibm.etools.rlogic.*;

/** The routine model's RLExtOpt390, its features held by EMF. */
public class RLExtOpt390Impl extends RLExtendedOptionsImpl implements RLExtOpt390 {
	public RLExtOpt390Impl() {
		super(((RLogicPackageImpl) RLogicPackageImpl.init()).getEClass("RLExtOpt390"));
	}
	public String getColid() { return (String) get("colid"); }
	public void setColid(String value) { set("colid", value); }
	public void setAsuTimeLimit(int value) { set("asuTimeLimit", Integer.valueOf(value)); }
	public void setBindOpts(String value) { set("bindOpts", value); }
	public void setBuildName(String value) { set("buildName", value); }
	public void setBuildSchema(String value) { set("buildSchema", value); }
	public void setCommitOnReturn(boolean value) { set("commitOnReturn", Boolean.valueOf(value)); }
	public void setExternalSecurity(int value) { set("externalSecurity", Integer.valueOf(value)); }
	public void setPrelinkOpts(String value) { set("prelinkOpts", value); }
	public void setRunTimeOpts(String value) { set("runTimeOpts", value); }
	public void setStayResident(boolean value) { set("stayResident", Boolean.valueOf(value)); }
	public void setWlm(String value) { set("wlm", value); }
	public String getBindOpts() { return (String) get("bindOpts"); }
	public String getBuildName() { return (String) get("buildName"); }
	public String getBuildSchema() { return (String) get("buildSchema"); }
	public int getExternalSecurity() { return integer("externalSecurity"); }
	public String getPrelinkOpts() { return (String) get("prelinkOpts"); }
	public String getRunTimeOpts() { return (String) get("runTimeOpts"); }
	public boolean isStayResident() { return bool("stayResident"); }
	public String getWlm() { return (String) get("wlm"); }
	public String getBuildOwner() { return (String) get("buildOwner"); }
	public void setBuildOwner(String value) { set("buildOwner", value); }
	public String getPackageOwner() { return (String) get("packageOwner"); }
	public void setPackageOwner(String value) { set("packageOwner", value); }
	public boolean isVerbose() { return bool("verbose"); }
	public void setVerbose(boolean value) { set("verbose", Boolean.valueOf(value)); }
}
