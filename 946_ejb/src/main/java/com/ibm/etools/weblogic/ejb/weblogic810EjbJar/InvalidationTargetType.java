/*
 * Holds a single EJB name string for the invalidation target element.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface InvalidationTargetType extends EObject {
	java.lang.String getEjbName();

	void setEjbName(java.lang.String value);

}
