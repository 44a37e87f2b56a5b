/*
 * EMF model object grouping three live, raw-typed lists: resource, resource-env and EJB reference
 * descriptions, each edited in place.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ReferenceDescriptorType extends EObject
{
	EList getResourceDescription();

	EList getResourceEnvDescription();

	EList getEjbReferenceDescription();

} // ReferenceDescriptorType
