/*
 * Creates each of the five model classes of this package; eINSTANCE is the shared factory,
 * obtained from WASFactoryImpl.init when the interface first initializes.
 */
package com.ibm.etools.sca.webshpere.model.extensions;

import com.ibm.etools.sca.webshpere.model.extensions.impl.WASFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface WASFactory extends EFactory {
	WASFactory eINSTANCE = WASFactoryImpl.init();

	DocumentRoot createDocumentRoot();

	OperationSelectorJMSCustomType createOperationSelectorJMSCustomType();

	WireFormatJavaObjectType createWireFormatJavaObjectType();

	WireFormatJMSCustomType createWireFormatJMSCustomType();

	WorkManager createWorkManager();

	WASPackage getWASPackage();

}
