/*
 * Names, as a string, the EJB that this invalidation target points to.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;invalidation-target&gt;</code> element of the descriptor.
 */
public interface InvalidationTargetType extends EObject {
	String getEjbName();

	void setEjbName(String value);
}
