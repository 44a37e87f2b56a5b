package com.ibm.etools.websphere.tools.util;

import com.ibm.ejs.models.base.resources.JDBCDriver;
import com.ibm.ejs.models.base.resources.ResourceProviderRef;
import com.ibm.ejs.models.base.resources.gen.J2EEResourceProviderGen;
import com.ibm.ejs.models.base.resources.gen.JDBCDriverGen;
import com.ibm.ejs.models.base.resources.gen.ResourceProviderRefGen;

/**
 * A placeholder for defining a connection factory and a provider 
 * independent of the target configuration.
 * It can be created from a <code>JDBCDriver</code> and a
 * <code>ResourceProviderRef</code>.
 */
public class DatabaseInfo {

	public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	
	private String name;
	private String description;
	private String className;
	private String urlPrefix;
	private String classpath;
/**
 * Every field starts as an empty string, unlike the model constructor, which leaves fields null.
 */
public DatabaseInfo() {
	this("", "", "", "", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
}
/**
 * The constructor.
 */
public DatabaseInfo(JDBCDriver jdbcDriver, ResourceProviderRef cp) {
	if (jdbcDriver != null) {
		name = ((J2EEResourceProviderGen) jdbcDriver).getName();
		description = ((J2EEResourceProviderGen) jdbcDriver).getDescription();
		className = ((JDBCDriverGen) jdbcDriver).getImplementationClassName();
		urlPrefix = ((JDBCDriverGen) jdbcDriver).getUrlPrefix();			
	}
	if (cp != null) {
		// Only the classpath comes from the provider reference; all other fields come from the
		// driver.
		classpath = ((ResourceProviderRefGen) cp).getClasspath();	
	}
}
/**
 * The constructor.
 */
public DatabaseInfo(String name, String description, String className, String urlPrefix, String classpath) {
	this.name = name;
	this.description = description;
	this.className = className;
	this.urlPrefix = urlPrefix;
	this.classpath = classpath;
}
/**
 * Returns the className.
 * @return String
 */
public String getClassName() {
	return className;
}
/**
 * Returns the classpath.
 * @return String
 */
public String getClasspath() {
	return classpath;
}
/**
 * Returns the description.
 * @return String
 */
public String getDescription() {
	return description;
}
/**
 * Returns the name.
 * @return String
 */
public String getName() {
	return name;
}
/**
 * Returns the urlPrefix.
 * @return String
 */
public String getUrlPrefix() {
	return urlPrefix;
}
/**
 * Sets the className.
 * @param className The className to set
 */
public void setClassName(String className) {
	this.className = className;
}
/**
 * Sets the classpath.
 * @param classpath The classpath to set
 */
public void setClasspath(String classpath) {
	this.classpath = classpath;
}

/**
 * Sets the description.
 * @param description The description to set
 */
public void setDescription(String description) {
	this.description = description;
}
/**
 * Sets the name.
 * @param name The name to set
 */
public void setName(String name) {
	this.name = name;
}
/**
 * Sets the urlPrefix.
 * @param urlPrefix The urlPrefix to set
 */
public void setUrlPrefix(String urlPrefix) {
	this.urlPrefix = urlPrefix;
}
}
