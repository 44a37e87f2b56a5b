/*
 * Produces model objects. init prefers a factory already registered under the package's namespace
 * URI and otherwise builds a new one. create dispatches on the classifier ID that the package
 * assigns to each class.
 */
package com.ibm.etools.sca.implementation.compositeImplementation.impl;

import com.ibm.etools.sca.implementation.compositeImplementation.DocumentRoot;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementation;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementationFactory;
import com.ibm.etools.sca.implementation.compositeImplementation.CompositeImplementationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class CompositeImplementationFactoryImpl extends EFactoryImpl implements CompositeImplementationFactory {

	public static CompositeImplementationFactory init() {
		try {
			// The lookup URI is the package's eNS_URI. A failing lookup is logged, not thrown, and
			// control falls through to building a new factory.
			CompositeImplementationFactory theFactory = (CompositeImplementationFactory) EPackage.Registry.INSTANCE.getEFactory("http://docs.oasis-open.org/ns/opencsa/sca/200912/implementation/composite");
			if (theFactory != null) {
				return theFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new CompositeImplementationFactoryImpl();
	}

	public CompositeImplementationFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// DOCUMENT_ROOT is 0 and COMPOSITE_IMPLEMENTATION is 1 in the package's numbering.
		switch (eClass.getClassifierID()) {
			case CompositeImplementationPackage.DOCUMENT_ROOT:
				return createDocumentRoot();
			case CompositeImplementationPackage.COMPOSITE_IMPLEMENTATION:
				return createCompositeImplementation();
		}
		// Any classifier ID other than those two is rejected.
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public DocumentRoot createDocumentRoot() {
		return new DocumentRootImpl();
	}

	public CompositeImplementation createCompositeImplementation() {
		return new CompositeImplementationImpl();
	}

	public CompositeImplementationPackage getCompositeImplementationPackage() {
		// The package that the package constructor hands this factory to.
		return (CompositeImplementationPackage) getEPackage();
	}
}
