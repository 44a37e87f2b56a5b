package com.ibm.etools.rdbschema.impl;

import java.text.MessageFormat;

import com.ibm.etools.rdbschema.*;

/**
 * A JDBC driver of a vendor of the relational model: its name and class, whether it is local or the vendor's
 * "other" driver, its default port and the templates its URLs are formed by.
 */
public class JDBCDriverImpl extends RDBSchemaObjectImpl implements JDBCDriver {
	public JDBCDriverImpl() {
		super(RDBSchemaPackage.eINSTANCE.getJDBCDriver());
	}
	public String getName() { return (String) get("name"); }
	public void setName(String value) { set("name", value); }
	public String getDriverClassName() { return (String) get("driverClassName"); }
	public void setDriverClassName(String value) { set("driverClassName", value); }
	public boolean isSetDriverClassName() { return eIsSet(eClass().getEStructuralFeature("driverClassName")); }
	public boolean isLocal() { return Boolean.TRUE.equals(get("isLocal")); }
	public boolean isOtherDriver() { return Boolean.TRUE.equals(get("isOtherDriver")); }
	public String getDefaultPortNumber() { return (String) get("defaultPortNumber"); }
	public boolean isSetDefaultPortNumber() { return eIsSet(eClass().getEStructuralFeature("defaultPortNumber")); }
	public String formURL(String host, String port, String database, String[] additional) {
		StringBuffer url = new StringBuffer();
		url.append(text("protocol")).append(':').append(text("subprotocol")).append(':');
		if (host != null && host.length() > 0)
			url.append(form("hostSubnameTemplate", new Object[] { host }));
		if (port != null && port.length() > 0)
			url.append(form("portSubnameTemplate", new Object[] { port }));
		Object[] values = new Object[1 + (additional == null ? 0 : additional.length)];
		values[0] = database == null ? "" : database;
		for (int i = 1; i < values.length; i++)
			values[i] = additional[i - 1];
		url.append(form("dbSubnameTemplate", values));
		return url.toString();
	}
	private String text(String feature) {
		String value = (String) get(feature);
		return value == null ? "" : value;
	}
	/** The template with the values put in for {0}, {1}...; the first value alone when there is no template. */
	private String form(String template, Object[] values) {
		String t = (String) get(template);
		return t == null ? String.valueOf(values[0]) : MessageFormat.format(t, values);
	}
}
