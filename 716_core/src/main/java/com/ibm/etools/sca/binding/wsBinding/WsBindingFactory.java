/*
 * Creates the binding.ws model objects, a document root or a Web service binding, and reaches its
 * package through eINSTANCE.
 */
package com.ibm.etools.sca.binding.wsBinding;

import com.ibm.etools.sca.binding.wsBinding.impl.WsBindingFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface WsBindingFactory extends EFactory {

	WsBindingFactory eINSTANCE = WsBindingFactoryImpl.init();

	DocumentRoot createDocumentRoot();

	WebServiceBinding createWebServiceBinding();

	WsBindingPackage getWsBindingPackage();
}
