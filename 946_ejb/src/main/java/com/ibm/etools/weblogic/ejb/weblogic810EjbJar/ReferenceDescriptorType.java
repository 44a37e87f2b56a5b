/*
 * Collects four raw ELists of resource, resource environment, EJB and local EJB reference
 * descriptions; elements need casts when read.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ReferenceDescriptorType extends EObject {
	EList getResourceDescription();

	EList getResourceEnvDescription();

	EList getEjbReferenceDescription();

	EList getEjbLocalReferenceDescription();

}
