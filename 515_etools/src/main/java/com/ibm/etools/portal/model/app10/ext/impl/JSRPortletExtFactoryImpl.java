/*
 * Builds the three object types of the portlet extension package. Callers can use the typed create
 * methods directly, or the reflective create, which maps an EClass's classifier ID to the matching
 * constructor.
 */
package com.ibm.etools.portal.model.app10.ext.impl;

import com.ibm.etools.portal.model.app10.ext.DocumentRoot;
import com.ibm.etools.portal.model.app10.ext.JSRPortletExtFactory;
import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;
import com.ibm.etools.portal.model.app10.ext.PortletAppType;
import com.ibm.etools.portal.model.app10.ext.PortletType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class JSRPortletExtFactoryImpl extends EFactoryImpl implements
		JSRPortletExtFactory {

	/**
	 * Creates an instance of the factory.
	 */
	public JSRPortletExtFactoryImpl() {
		super();
	}

	/**
	 * Classifier IDs: 0 document root, 1 portlet app type, 2 portlet type.
	 */
	public EObject create(EClass eClass) {
		// IDs follow the package's classifier order; any other ID, such as 3, throws
		// IllegalArgumentException naming the class.
		switch (eClass.getClassifierID()) {
			case 0:
				return createDocumentRoot();
			case 1:
				return createPortletAppType();
			case 2:
				return createPortletType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	@Override
	public PortletAppType createPortletAppType() {
		PortletAppTypeImpl portletAppType = new PortletAppTypeImpl();
		return portletAppType;
	}

	@Override
	public PortletType createPortletType() {
		PortletTypeImpl portletType = new PortletTypeImpl();
		return portletType;
	}

	@Override
	public JSRPortletExtPackage getJSRPortletExtPackage() {
		// The factory's own EPackage, cast to the package interface.
		return (JSRPortletExtPackage) getEPackage();
	}

	/**
	 * Static access to the package singleton, which needs no factory instance.
	 */
	public static JSRPortletExtPackage getPackage() {
		return JSRPortletExtPackage.eINSTANCE;
	}

} //JSRPortletExtFactoryImpl
