package com.ibm.etools.rdbschema.impl;

import com.ibm.etools.rdbschema.*;

/** A database vendor (domain) of the relational model. */
public class SQLVendorImpl extends RDBSchemaObjectImpl implements SQLVendor {
	public SQLVendorImpl() {
		super(RDBSchemaPackage.eINSTANCE.getSQLVendor());
	}
	public String getName() { return (String) get("name"); }
	public void setName(String value) { set("name", value); }
	public int getValueDomainType() { Object v = get("valueDomainType"); return v == null ? 0 : ((Integer) v).intValue(); }
	public void setValueDomainType(int value) { set("valueDomainType", Integer.valueOf(value)); }
}
