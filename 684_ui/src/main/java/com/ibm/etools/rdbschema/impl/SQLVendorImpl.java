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
	public boolean isAllowSchemas() { return Boolean.TRUE.equals(get("allowSchemas")); }
	public SQLVendorType getDomainType() { return SQLVendorType.get(getValueDomainType()); }
	public boolean isValidIdentifier(String name) {
		if (name == null || name.length() == 0) return false;
		if (name.charAt(0) == '"')
			return name.length() > 2 && name.endsWith("\"") && name.substring(1, name.length() - 1).replaceAll("\"\"", "").indexOf('"') < 0;
		return isRegular(name);
	}
	public String generateIdentifier(String name) {
		if (name == null) return null;
		if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) return name;
		if (isRegular(name)) return name.toUpperCase();
		return "\"" + name.replaceAll("\"", "\"\"") + "\"";
	}
	private static boolean isRegular(String name) {
		if (name.length() == 0 || !Character.isLetter(name.charAt(0))) return false;
		for (int i = 1; i < name.length(); i++)
			if (!Character.isLetterOrDigit(name.charAt(i)) && name.charAt(i) != '_') return false;
		return true;
	}
	public boolean isEqualIdentifiers(String first, String second) {
		if (first == null || second == null) return first == second;
		return generateIdentifier(first).equals(generateIdentifier(second));
	}
	public boolean allowSchemaObjectComments() { return Boolean.TRUE.equals(get("allowSchemaObjectComments")); }
	public org.eclipse.emf.common.util.EList getFKOnDeleteOptions() { return list("fkOnDeleteOptions"); }
	public org.eclipse.emf.common.util.EList getFKOnUpdateOptions() { return list("fkOnUpdateOptions"); }
	public SQLPrimitives getDataTypeSet() { return (SQLPrimitives) get("dataTypeSet"); }
	public org.eclipse.emf.common.util.EList getDrivers() { return list("drivers"); }
	public JDBCDriver findJdbcDriver(String name) {
		for (java.util.Iterator i = getDrivers().iterator(); i.hasNext();) {
			JDBCDriver driver = (JDBCDriver) i.next();
			if (name != null && name.equals(driver.getName())) return driver;
		}
		return null;
	}
}
