/*
 * Declares the model object for one bean entry of the CMP RDBMS descriptor. It has getter and
 * setter pairs for its single string settings and for a nested key-generation object, and getters
 * only for its four child lists. The getters run in the same order as the eleven features the
 * package model creates for the bean class.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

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

	EList getTableMap();

	EList getFieldGroup();

	EList getRelationshipCaching();

	EList getWeblogicQuery();

	String getDelayDatabaseInsertUntil();

	void setDelayDatabaseInsertUntil(String value);

	String getUseSelectForUpdate();

	void setUseSelectForUpdate(String value);

	String getLockOrder();

	void setLockOrder(String value);

	AutomaticKeyGenerationType getAutomaticKeyGeneration();

	void setAutomaticKeyGeneration(AutomaticKeyGenerationType value);

	String getCheckExistsOnMethod();

	void setCheckExistsOnMethod(String value);
}
