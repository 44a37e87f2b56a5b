/*
 * Builds the implementation.java model objects for EMF. init returns the factory already
 * registered for the package's namespace, or a new one when none is registered or the lookup
 * throws; create maps a classifier ID to the matching constructor and rejects any other class with
 * IllegalArgumentException.
 */
package com.ibm.etools.sca.implementation.javaImplementation.impl;

import com.ibm.etools.sca.implementation.javaImplementation.DocumentRoot;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementation;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementationFactory;
import com.ibm.etools.sca.implementation.javaImplementation.JavaImplementationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class JavaImplementationFactoryImpl extends EFactoryImpl implements JavaImplementationFactory {

	public static JavaImplementationFactory init() {
		try {
			// The cast expects whatever the registry holds for this namespace to be this model's
			// factory.
			JavaImplementationFactory theFactory = (JavaImplementationFactory) EPackage.Registry.INSTANCE.getEFactory("http://docs.oasis-open.org/ns/opencsa/sca/200912/implementation/java");
			if (theFactory != null) {
				return theFactory;
			}
		} catch (Exception exception) {
			// A failed lookup is logged, not thrown, and init goes on to return a new factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new JavaImplementationFactoryImpl();
	}

	public JavaImplementationFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Dispatches on the classifier ID alone, following JavaImplementationPackage's numbering:
		// 0 yields a document root and 1 a Java implementation.
		switch (eClass.getClassifierID()) {
			case JavaImplementationPackage.DOCUMENT_ROOT:
				return createDocumentRoot();
			case JavaImplementationPackage.JAVA_IMPLEMENTATION:
				return createJavaImplementation();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public DocumentRoot createDocumentRoot() {
		return new DocumentRootImpl();
	}

	public JavaImplementation createJavaImplementation() {
		return new JavaImplementationImpl();
	}

	public JavaImplementationPackage getJavaImplementationPackage() {
		// Casts the EPackage this factory belongs to.
		return (JavaImplementationPackage) getEPackage();
	}
}
