/*
 * Written for this build: the deploy model's Deploy interface, derived from DeployImpl in
 * com.ibm.etools.mft.bar.deploy.impl (the members its implementation and callers use).
 */
package com.ibm.etools.mft.bar.deploy;

import org.eclipse.emf.common.util.EList;

import org.eclipse.emf.ecore.EObject;

/**
 * Root object of a broker archive's deploy model. BrokerArchiveDeployModel keeps one instance,
 * loads it from the archive's deploy entry, saves it back, and reaches the deployables through
 * getDeployables.
 */
public interface Deploy extends EObject {
	/**
	 * The six boolean build flags follow the EMF unsettable pattern: each has set, unset and
	 * isSet, so isSet can tell a stored value from a default. Their feature ids in DeployPackage
	 * run 0 to 5 in this order.
	 */
	boolean isIncludeSource();
	void setIncludeSource(boolean newIncludeSource);
	void unsetIncludeSource();
	boolean isSetIncludeSource();
	boolean isCleanBrokerArchive();
	void setCleanBrokerArchive(boolean newCleanBrokerArchive);
	void unsetCleanBrokerArchive();
	boolean isSetCleanBrokerArchive();
	boolean isOverrideConfigurableProperties();
	void setOverrideConfigurableProperties(boolean newOverrideConfigurableProperties);
	void unsetOverrideConfigurableProperties();
	boolean isSetOverrideConfigurableProperties();
	boolean isIncludeLocalJarsInJavaProject();
	void setIncludeLocalJarsInJavaProject(boolean newIncludeLocalJarsInJavaProject);
	void unsetIncludeLocalJarsInJavaProject();
	boolean isSetIncludeLocalJarsInJavaProject();
	boolean isIncludeESQL();
	void setIncludeESQL(boolean newIncludeESQL);
	void unsetIncludeESQL();
	boolean isSetIncludeESQL();
	boolean isIncludeDepFromLibs();
	void setIncludeDepFromLibs(boolean newIncludeDepFromLibs);
	void unsetIncludeDepFromLibs();
	boolean isSetIncludeDepFromLibs();
	/**
	 * Takes a VersionType (v7, v8 or ute) and has the same unset/isSet pair; it is feature id 6.
	 */
	VersionType getVersion();
	void setVersion(VersionType newVersion);
	void unsetVersion();
	boolean isSetVersion();
	/**
	 * Raw ELists, so callers must cast each element they take out.
	 */
	EList getOptions();
	EList getProperty();
	/**
	 * May be null. BrokerArchiveDeployModel.getDeployables creates and sets an empty Deployables
	 * when it finds none.
	 */
	Deployables getDeployables();
	void setDeployables(Deployables newDeployables);
	Options getOption(String key);
	Options createOption(String key);
}
