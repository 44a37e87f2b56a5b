/*
 * Builds the binding.ws model's objects and converts its list-typed attribute to and from text.
 * init() prefers a factory already registered under the binding's namespace URI, and builds a new
 * one only when none is registered or the lookup throws. create() dispatches on the classifier ID
 * to the two typed create methods. createFromString and convertToString handle the WSDL location
 * list and pass every other data type to the EMF base class.
 */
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

	/**
	 * A lookup failure is logged rather than thrown, so the caller still gets a working factory.
	 */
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

	@Override
	public Object createFromString(org.eclipse.emf.ecore.EDataType eDataType, String initialValue) {
		// Trims the XML list value, then splits it on runs of whitespace: "  a.wsdl  b.wsdl "
		// gives [a.wsdl, b.wsdl]. An empty string gives an empty list, because the single empty
		// piece is dropped.
		if (eDataType.getClassifierID() == WsBindingPackage.WSDL_LOCATION_LIST) {
			if (initialValue == null)
				return null;
			java.util.List<String> result = new java.util.ArrayList<String>();
			for (String item : initialValue.trim().split("\\s+")) {
				if (item.length() > 0)
					result.add(item);
			}
			return result;
		}
		return super.createFromString(eDataType, initialValue);
	}

	@Override
	public String convertToString(org.eclipse.emf.ecore.EDataType eDataType, Object instanceValue) {
		// Joins the items with single spaces, so [a.wsdl, b.wsdl] becomes "a.wsdl b.wsdl" and an
		// empty list becomes the empty string. The value must be a List.
		if (eDataType.getClassifierID() == WsBindingPackage.WSDL_LOCATION_LIST) {
			if (instanceValue == null)
				return null;
			StringBuilder result = new StringBuilder();
			for (Object item : (java.util.List<?>) instanceValue) {
				if (result.length() > 0)
					result.append(' ');
				result.append(item);
			}
			return result.toString();
		}
		return super.convertToString(eDataType, instanceValue);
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
