/*
 * Stand-in for the application server's programming model extensions deployment model
 * (com.ibm.websphere.models.extensions, the maker's, not served): the CMM extension of an EJB
 * module (ibm-ejb-jar-ext-pme.xmi) as a dynamic EMF model built in code.
 */
package com.ibm.websphere.models.extensions.cmmejbext.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import com.ibm.websphere.models.extensions.cmmejbext.CMMEJBJarExtension;
import com.ibm.websphere.models.extensions.cmmejbext.CMMEJBMethodPolicy;
import com.ibm.websphere.models.extensions.cmmejbext.CmmejbextFactory;
import com.ibm.websphere.models.extensions.cmmejbext.CmmejbextPackage;

public class CmmejbextFactoryImpl extends EFactoryImpl implements CmmejbextFactory {

	public static CmmejbextPackage getPackage() {
		return CmmejbextPackage.eINSTANCE;
	}

	public EObject create(EClass eClass) {
		if ("CMMEJBJarExtension".equals(eClass.getName())) //$NON-NLS-1$
			return createCMMEJBJarExtension();
		if ("CMMEJBMethodPolicy".equals(eClass.getName())) //$NON-NLS-1$
			return createCMMEJBMethodPolicy();
		return super.create(eClass);
	}

	public CMMEJBJarExtension createCMMEJBJarExtension() {
		return new CMMEJBJarExtensionImpl();
	}

	public CMMEJBMethodPolicy createCMMEJBMethodPolicy() {
		return new CMMEJBMethodPolicyImpl();
	}
}
