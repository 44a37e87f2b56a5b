/*
 * Creates DocumentRoot and JavaInterface objects; eINSTANCE comes from
 * JavaInterfaceFactoryImpl.init, which prefers a factory already registered for the package
 * namespace.
 */
package com.ibm.etools.sca.intf.javaInterface;

import com.ibm.etools.sca.intf.javaInterface.impl.JavaInterfaceFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface JavaInterfaceFactory extends EFactory {

	JavaInterfaceFactory eINSTANCE = JavaInterfaceFactoryImpl.init();

	DocumentRoot createDocumentRoot();

	JavaInterface createJavaInterface();

	JavaInterfacePackage getJavaInterfacePackage();

}
