/*
 * Holds an application's EJB settings: a list of entity caches and one text flag.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;ejb&gt;</code> element of the descriptor.
 */
public interface EjbType extends EObject {
	/**
	 * This list has no setter, so callers change it in place; the test reads its first
	 * EntityCacheType.
	 */
	EList getEntityCache();

	String getStartMdbsWithApplication();

	void setStartMdbsWithApplication(String value);
}
