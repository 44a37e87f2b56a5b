/*
 * Stand-in for the application server's programming model extensions deployment model
 * (com.ibm.websphere.models.extensions, the maker's, not served): the root of an EJB module's
 * extension document (ibm-ejb-jar-ext-pme.xmi) as a dynamic EMF model built in code.
 */
package com.ibm.websphere.models.extensions.pmeext;

import org.eclipse.emf.ecore.EFactory;

import com.ibm.websphere.models.extensions.pmeext.impl.PmeextPackageImpl;

public interface PmeextFactory extends EFactory {
	PmeextFactory eINSTANCE = (PmeextFactory) PmeextPackageImpl.init().getEFactoryInstance();

	PMEEJBJarExtension createPMEEJBJarExtension();
}
