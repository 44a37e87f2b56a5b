/*
 * Stand-in for the application server's programming model extensions deployment model
 * (com.ibm.websphere.models.extensions, the maker's, not served): the CMM extension of an EJB
 * module (ibm-ejb-jar-ext-pme.xmi) as a dynamic EMF model built in code.
 */
package com.ibm.websphere.models.extensions.cmmejbext;

import org.eclipse.emf.ecore.EFactory;

public interface CmmejbextFactory extends EFactory {
	CMMEJBJarExtension createCMMEJBJarExtension();
	CMMEJBMethodPolicy createCMMEJBMethodPolicy();
}
