/*
 * Creates binding.sca objects, either for EMF's reflective create or through the typed methods.
 * init prefers a factory already registered for the namespace and otherwise builds a new one.
 */
package com.ibm.etools.sca.binding.scaBinding.impl;

import com.ibm.etools.sca.binding.scaBinding.DocumentRoot;
import com.ibm.etools.sca.binding.scaBinding.SCABinding;
import com.ibm.etools.sca.binding.scaBinding.ScaBindingFactory;
import com.ibm.etools.sca.binding.scaBinding.ScaBindingPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class ScaBindingFactoryImpl extends EFactoryImpl implements ScaBindingFactory {

	public static ScaBindingFactory init() {
		try {
			// Any registry failure is caught and logged, and a fresh factory is used instead.
			ScaBindingFactory theFactory = (ScaBindingFactory) EPackage.Registry.INSTANCE.getEFactory("http://docs.oasis-open.org/ns/opencsa/sca/200912/binding/sca");
			if (theFactory != null) {
				return theFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ScaBindingFactoryImpl();
	}

	public ScaBindingFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case ScaBindingPackage.DOCUMENT_ROOT:
				return createDocumentRoot();
			case ScaBindingPackage.SCA_BINDING:
				return createSCABinding();
		}
		// Any classifier ID other than 0 or 1 comes from a class outside this package.
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public DocumentRoot createDocumentRoot() {
		return new DocumentRootImpl();
	}

	public SCABinding createSCABinding() {
		return new SCABindingImpl();
	}

	public ScaBindingPackage getScaBindingPackage() {
		return (ScaBindingPackage) getEPackage();
	}
}
