/*
 * Stand-in for the application server's base deployment model (com.ibm.ejs.models.base, the
 * maker's, not served): the package of the application server's EJB module extension, a dynamic EMF model
 * built in code.
 */
package com.ibm.ejs.models.base.extensions.ejbext;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Builds the extension's EMF class in code on first load and registers the package under its
 * namespace URI in the global registry; the factory's generic create gives an extension with no
 * deployment descriptor set.
 */
public class EjbextPackage extends EPackageImpl {

	public static final String eNS_URI = "ejbext.xmi"; //$NON-NLS-1$
	public static final EjbextPackage eINSTANCE = new EjbextPackage();

	private final EClass jarExtension;
	private final EReference ejbJar;

	private EjbextPackage() {
		super(eNS_URI, new Factory());
		setName("ejbext"); //$NON-NLS-1$
		setNsURI(eNS_URI);
		setNsPrefix("ejbext"); //$NON-NLS-1$
		jarExtension = EcoreFactory.eINSTANCE.createEClass();
		jarExtension.setName("EJBJarExtension"); //$NON-NLS-1$
		getEClassifiers().add(jarExtension);
		ejbJar = EcoreFactory.eINSTANCE.createEReference();
		ejbJar.setName("ejbJar"); //$NON-NLS-1$
		ejbJar.setEType(EcorePackage.eINSTANCE.getEObject());
		ejbJar.setUpperBound(1);
		ejbJar.setTransient(true);
		jarExtension.getEStructuralFeatures().add(ejbJar);
		EPackage.Registry.INSTANCE.put(eNS_URI, this);
	}

	public EClass getEJBJarExtension() {
		return jarExtension;
	}

	/** A new extension of the given deployment descriptor. */
	public EJBJarExtension createEJBJarExtension(EObject ejbJar) {
		EJBJarExtension ext = new Impl(jarExtension, this.ejbJar);
		ext.setEjbJar(ejbJar);
		return ext;
	}

	static class Factory extends EFactoryImpl {
		public EObject create(EClass eClass) {
			if ("EJBJarExtension".equals(eClass.getName())) //$NON-NLS-1$
				return eINSTANCE.createEJBJarExtension(null);
			return super.create(eClass);
		}
	}

	static class Impl extends DynamicEObjectImpl implements EJBJarExtension {
		private final EReference ref;

		Impl(EClass eClass, EReference ref) {
			super(eClass);
			this.ref = ref;
		}

		public EObject getEjbJar() {
			return (EObject) eGet(ref);
		}

		public void setEjbJar(EObject value) {
			eSet(ref, value);
		}
	}
}
