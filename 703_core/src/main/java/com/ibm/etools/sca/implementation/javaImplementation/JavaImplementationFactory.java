/*
 * Creates the two model objects and reaches their package; eINSTANCE is set once, when the
 * interface is first used, through the registry lookup in init.
 */
package com.ibm.etools.sca.implementation.javaImplementation;

import com.ibm.etools.sca.implementation.javaImplementation.impl.JavaImplementationFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface JavaImplementationFactory extends EFactory {

	JavaImplementationFactory eINSTANCE = JavaImplementationFactoryImpl.init();

	DocumentRoot createDocumentRoot();

	JavaImplementation createJavaImplementation();

	JavaImplementationPackage getJavaImplementationPackage();
}
