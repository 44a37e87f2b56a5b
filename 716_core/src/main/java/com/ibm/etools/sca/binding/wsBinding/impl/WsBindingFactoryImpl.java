package com.ibm.etools.sca.binding.wsBinding.impl;

import com.ibm.etools.sca.binding.wsBinding.DocumentRoot;
import com.ibm.etools.sca.binding.wsBinding.WebServiceBinding;
import com.ibm.etools.sca.binding.wsBinding.WsBindingFactory;
import com.ibm.etools.sca.binding.wsBinding.WsBindingPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class WsBindingFactoryImpl extends EFactoryImpl implements WsBindingFactory {

	public static WsBindingFactory init() {
		try {
			WsBindingFactory theFactory = (WsBindingFactory) EPackage.Registry.INSTANCE.getEFactory("http://docs.oasis-open.org/ns/opencsa/sca/200912/binding/ws");
			if (theFactory != null) {
				return theFactory;
			}
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new WsBindingFactoryImpl();
	}

	public WsBindingFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case WsBindingPackage.DOCUMENT_ROOT:
				return createDocumentRoot();
			case WsBindingPackage.WEB_SERVICE_BINDING:
				return createWebServiceBinding();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public DocumentRoot createDocumentRoot() {
		return new DocumentRootImpl();
	}

	public WebServiceBinding createWebServiceBinding() {
		return new WebServiceBindingImpl();
	}

	public WsBindingPackage getWsBindingPackage() {
		return (WsBindingPackage) getEPackage();
	}
}
