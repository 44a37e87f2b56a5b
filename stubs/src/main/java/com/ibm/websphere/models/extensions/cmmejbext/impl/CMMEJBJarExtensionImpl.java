/*
 * Stand-in for the application server's programming model extensions deployment model
 * (com.ibm.websphere.models.extensions, the maker's, not served): the CMM extension of an EJB
 * module (ibm-ejb-jar-ext-pme.xmi) as a dynamic EMF model built in code.
 */
package com.ibm.websphere.models.extensions.cmmejbext.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

import com.ibm.ejs.models.base.extensions.ejbext.EJBJarExtension;
import com.ibm.websphere.models.extensions.cmmejbext.CMMEJBJarExtension;
import com.ibm.websphere.models.extensions.cmmejbext.CmmejbextPackage;

public class CMMEJBJarExtensionImpl extends DynamicEObjectImpl implements CMMEJBJarExtension {

	public CMMEJBJarExtensionImpl() {
		super(CmmejbextPackage.eINSTANCE.getCMMEJBJarExtension());
	}

	public EList getCmmEJBMethodPolicies() {
		return (EList) eGet(CmmejbextPackage.eINSTANCE.getCMMEJBJarExtension_CmmEJBMethodPolicies());
	}

	public EJBJarExtension getEjbJarExtension() {
		return (EJBJarExtension) eGet(CmmejbextPackage.eINSTANCE.getCMMEJBJarExtension_EjbJarExtension());
	}

	public void setEjbJarExtension(EJBJarExtension value) {
		eSet(CmmejbextPackage.eINSTANCE.getCMMEJBJarExtension_EjbJarExtension(), value);
	}
}
