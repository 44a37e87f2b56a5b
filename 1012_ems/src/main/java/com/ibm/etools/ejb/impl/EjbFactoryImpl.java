package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.EjbPackage;
import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.impl.EcoreFactoryImpl;

/**
 * The factory of the EJB model; holds the model's package, whose features the adapters of the
 * reflective model library compare with those of their notifications.
 */
public class EjbFactoryImpl {

	private static EjbPackage ejbPackage;

	public static EjbPackage getPackage() {
		if (ejbPackage == null)
			ejbPackage = new PackageImpl();
		return ejbPackage;
	}

	/** The features of the EJB model, one instance each, named as the descriptor's elements are. */
	private static class PackageImpl implements EjbPackage {
		private final EcoreFactoryImpl ecore = new EcoreFactoryImpl();
		private final EReference persistentAttributes = (EReference) named(ecore.createEReference(), "persistentAttributes"); //$NON-NLS-1$
		private final EReference keyAttributes = (EReference) named(ecore.createEReference(), "keyAttributes"); //$NON-NLS-1$
		private final EReference homeInterface = (EReference) named(ecore.createEReference(), "homeInterface"); //$NON-NLS-1$
		private final EReference remoteInterface = (EReference) named(ecore.createEReference(), "remoteInterface"); //$NON-NLS-1$
		private final EReference localHomeInterface = (EReference) named(ecore.createEReference(), "localHomeInterface"); //$NON-NLS-1$
		private final EReference localInterface = (EReference) named(ecore.createEReference(), "localInterface"); //$NON-NLS-1$
		private final EAttribute sessionType = (EAttribute) named(ecore.createEAttribute(), "sessionType"); //$NON-NLS-1$

		private static ENamedElement named(ENamedElement element, String name) {
			element.setName(name);
			return element;
		}

		public EReference getContainerManagedEntity_PersistentAttributes() { return persistentAttributes; }
		public EReference getContainerManagedEntity_KeyAttributes() { return keyAttributes; }
		public EReference getEnterpriseBean_HomeInterface() { return homeInterface; }
		public EReference getEnterpriseBean_RemoteInterface() { return remoteInterface; }
		public EReference getEnterpriseBean_LocalHomeInterface() { return localHomeInterface; }
		public EReference getEnterpriseBean_LocalInterface() { return localInterface; }
		public EAttribute getSession_SessionType() { return sessionType; }
	}
}
