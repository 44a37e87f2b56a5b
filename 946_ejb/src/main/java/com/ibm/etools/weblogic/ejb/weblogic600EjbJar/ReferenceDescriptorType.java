/*
 * Collects four reference lists: resource, resource-env, EJB and local EJB. Each is a raw EList
 * with no setter and is edited in place.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ReferenceDescriptorType extends EObject
{
	EList getResourceDescription();

	EList getResourceEnvDescription();

	EList getEjbReferenceDescription();

	EList getEjbLocalReferenceDescription();
}
