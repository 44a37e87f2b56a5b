/*
 * Describes one CMP 2.0 bean mapping: its name, data source, table and insert delay as strings,
 * three lists of child entries and one key generation object.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;weblogic-rdbms-bean&gt;</code> element of the descriptor.
 */
public interface WeblogicRdbmsBeanType extends EObject {
	String getEjbName();

	void setEjbName(String value);

	String getDataSourceName();

	void setDataSourceName(String value);

	String getTableName();

	void setTableName(String value);

	EList getFieldMap();

	EList getFieldGroup();

	EList getWeblogicQuery();

	String getDelayDatabaseInsertUntil();

	void setDelayDatabaseInsertUntil(String value);

	/**
	 * Single-valued, so unlike the three lists it has a setter, which replaces the whole object.
	 */
	AutomaticKeyGenerationType getAutomaticKeyGeneration();

	void setAutomaticKeyGeneration(AutomaticKeyGenerationType value);
}
