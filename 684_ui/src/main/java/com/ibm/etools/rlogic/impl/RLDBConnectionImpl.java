package com.ibm.etools.rlogic.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

import com.ibm.etools.rdbschema.*;
import com.ibm.etools.rlogic.*;

/** The routine model's RLDBConnection, its features held by EMF. */
public class RLDBConnectionImpl extends RLogicObjectImpl implements RLDBConnection {
	public RLDBConnectionImpl() {
		super(((RLogicPackageImpl) RLogicPackageImpl.init()).getEClass("RLDBConnection"));
	}
	public String getName() { return (String) get("name"); }
	public RDBConnection getRDBConnection() { return (RDBConnection) get("RDBConnection"); }
	public String getDbProductName() { return (String) get("dbProductName"); }
	public void setDbProductName(String value) { set("dbProductName", value); }
	public void setDbProductVersion(String value) { set("dbProductVersion", value); }
	public void setUserid(String value) { set("userid", value); }
	public void setPassword(String value) { set("password", value); }
	public void setDefaultUserId(boolean value) { set("defaultUserId", Boolean.valueOf(value)); }
	public void setOffline(boolean value) { set("offline", Boolean.valueOf(value)); }
	public String getUserid() { return (String) get("userid"); }
	public String getPassword() { return (String) get("password"); }
	public boolean isDefaultUserId() { return bool("defaultUserId"); }
	public boolean isOffline() { return bool("offline"); }
	public String getDriver() {
		String d = (String) get("driver");
		return d == null && getRDBConnection() != null ? getRDBConnection().getDriver() : d;
	}
	public java.util.List getJars() { return list("jars"); }
	public EList getSchemata() {
		EList schemata = new org.eclipse.emf.common.util.BasicEList();
		RDBConnection con = getRDBConnection();
		if (con != null)
			for (java.util.Iterator d = con.getDatabase().iterator(); d.hasNext();)
				schemata.addAll(((RDBDatabase) d.next()).getSchemata());
		return schemata;
	}
}
