/*
 * Stand-in for the application server's programming model extensions deployment model
 * (com.ibm.websphere.models.extensions, the maker's, not served): the root of an EJB module's
 * extension document (ibm-ejb-jar-ext-pme.xmi) as a dynamic EMF model built in code.
 */
package com.ibm.websphere.models.extensions.pmeext.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.ibm.websphere.models.extensions.cmmejbext.CMMEJBJarExtension;
import com.ibm.websphere.models.extensions.cmmejbext.CmmejbextPackage;
import com.ibm.websphere.models.extensions.cmmejbext.impl.DynamicModel;
import com.ibm.websphere.models.extensions.pmeext.PMEEJBJarExtension;
import com.ibm.websphere.models.extensions.pmeext.PmeextFactory;

public class PmeextPackageImpl extends EPackageImpl {

	public static final String eNS_URI = "pmeext.xmi"; //$NON-NLS-1$
	private static PmeextPackageImpl instance;
	EClass jarExtension;

	private PmeextPackageImpl() {
		super(eNS_URI, new Factory());
	}

	public static synchronized PmeextPackageImpl init() {
		if (instance != null)
			return instance;
		PmeextPackageImpl p = new PmeextPackageImpl();
		instance = p;
		p.setName("pmeext"); //$NON-NLS-1$
		p.setNsURI(eNS_URI);
		p.setNsPrefix("pmeext"); //$NON-NLS-1$
		p.jarExtension = DynamicModel.eClass(p, "PMEEJBJarExtension"); //$NON-NLS-1$
		DynamicModel.reference(p.jarExtension, "cmmEJBJarExtension", CmmejbextPackage.eINSTANCE.getCMMEJBJarExtension(), false, true, false); //$NON-NLS-1$
		EPackage.Registry.INSTANCE.put(eNS_URI, p);
		return p;
	}

	public EClass getPMEEJBJarExtension() {
		return jarExtension;
	}

	static class Factory extends EFactoryImpl implements PmeextFactory {
		public EObject create(EClass eClass) {
			if ("PMEEJBJarExtension".equals(eClass.getName())) //$NON-NLS-1$
				return createPMEEJBJarExtension();
			return super.create(eClass);
		}

		public PMEEJBJarExtension createPMEEJBJarExtension() {
			return new PMEEJBJarExtensionImpl(init().jarExtension);
		}
	}

	static class PMEEJBJarExtensionImpl extends DynamicEObjectImpl implements PMEEJBJarExtension {
		PMEEJBJarExtensionImpl(EClass eClass) {
			super(eClass);
		}

		private EReference cmm() {
			return (EReference) eClass().getEStructuralFeature("cmmEJBJarExtension"); //$NON-NLS-1$
		}

		public CMMEJBJarExtension getCmmEJBJarExtension() {
			return (CMMEJBJarExtension) eGet(cmm());
		}

		public void setCmmEJBJarExtension(CMMEJBJarExtension value) {
			eSet(cmm(), value);
		}
	}
}
