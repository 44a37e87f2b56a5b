/*
 * Collects resource, resource-env and EJB reference descriptions in three separate lists without
 * setters.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ReferenceDescriptorType extends EObject {
	EList getResourceDescription();

	EList getResourceEnvDescription();

	EList getEjbReferenceDescription();

}
