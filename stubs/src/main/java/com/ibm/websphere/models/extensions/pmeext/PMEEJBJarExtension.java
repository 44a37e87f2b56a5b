/*
 * Stand-in for the application server's programming model extensions deployment model
 * (com.ibm.websphere.models.extensions, the maker's, not served): the root of an EJB module's
 * extension document (ibm-ejb-jar-ext-pme.xmi) as a dynamic EMF model built in code.
 */
package com.ibm.websphere.models.extensions.pmeext;

import org.eclipse.emf.ecore.EObject;

import com.ibm.websphere.models.extensions.cmmejbext.CMMEJBJarExtension;

public interface PMEEJBJarExtension extends EObject {
	CMMEJBJarExtension getCmmEJBJarExtension();
	void setCmmEJBJarExtension(CMMEJBJarExtension value);
}
