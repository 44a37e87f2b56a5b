/*
 * Stand-in for the application server's programming model extensions deployment model
 * (com.ibm.websphere.models.extensions, the maker's, not served): the CMM extension of an EJB
 * module (ibm-ejb-jar-ext-pme.xmi) as a dynamic EMF model built in code.
 */
package com.ibm.websphere.models.extensions.cmmejbext;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import com.ibm.ejs.models.base.extensions.ejbext.EJBJarExtension;

/** The CMM settings of an EJB module: its method policies. */
public interface CMMEJBJarExtension extends EObject {
	/** The method policies (CMMEJBMethodPolicy). */
	EList getCmmEJBMethodPolicies();
	EJBJarExtension getEjbJarExtension();
	void setEjbJarExtension(EJBJarExtension value);
}
