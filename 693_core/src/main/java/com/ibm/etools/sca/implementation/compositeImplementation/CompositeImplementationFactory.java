/*
 * Creates the model's objects; eINSTANCE comes from the implementation's init, and the create
 * methods return document root and implementation.composite objects.
 */
package com.ibm.etools.sca.implementation.compositeImplementation;

import com.ibm.etools.sca.implementation.compositeImplementation.impl.CompositeImplementationFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface CompositeImplementationFactory extends EFactory {

	CompositeImplementationFactory eINSTANCE = CompositeImplementationFactoryImpl.init();

	DocumentRoot createDocumentRoot();

	CompositeImplementation createCompositeImplementation();

	CompositeImplementationPackage getCompositeImplementationPackage();
}
