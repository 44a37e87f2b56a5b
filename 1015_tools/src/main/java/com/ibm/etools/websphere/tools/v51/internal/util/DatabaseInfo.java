package com.ibm.etools.websphere.tools.v51.internal.util;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;

/**
 * A JDBC provider as the provider wizard edits it: name, description, implementation class and its
 * class path and native path entries (written for this build: the v5.1 server tools' own copy is in
 * no part; 1015's websphere.tools.util.DatabaseInfo is the older single-classpath form).
 */
public class DatabaseInfo {
	private String name, description, className;
	private String[] classpaths = new String[0], nativepaths = new String[0];

	public DatabaseInfo() {
	}

	/** The provider's name, description, implementation class, class path and native path entries. */
	public DatabaseInfo(JDBCProvider provider) {
		name = provider.getName();
		description = provider.getDescription();
		className = provider.getImplementationClassName();
		classpaths = (String[]) provider.getClasspath().toArray(new String[0]);
		nativepaths = (String[]) provider.getNativepath().toArray(new String[0]);
	}

	public String getName() { return name; }
	public void setName(String s) { name = s; }
	public String getDescription() { return description; }
	public void setDescription(String s) { description = s; }
	public String getClassName() { return className; }
	public void setClassName(String s) { className = s; }
	public String[] getClasspaths() { return classpaths; }
	public void setClasspaths(String[] paths) { classpaths = paths; }
	public String[] getNativepaths() { return nativepaths; }
	public void setNativepaths(String[] paths) { nativepaths = paths; }
}
