/*
 * Holds a single ejb-name String naming an invalidation target.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface InvalidationTargetType extends EObject
{
	String getEjbName();

	void setEjbName(String value);
}
