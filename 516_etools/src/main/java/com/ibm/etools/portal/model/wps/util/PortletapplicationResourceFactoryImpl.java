package com.ibm.etools.portal.model.wps.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

/**
 * <!-- begin-user-doc --> The <b>Resource Factory</b> associated with the
 * package. <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.portal.model.wps.util.PortletapplicationResourceImpl
 * @generated
 */
public class PortletapplicationResourceFactoryImpl extends XMLResourceFactoryImpl {
	/**
	 * Creates an instance of the resource factory.
	 * 
	 * @generated
	 */
	public PortletapplicationResourceFactoryImpl() {
		super();
	}

	/**
	 * Creates an instance of the resource.
	 * 
	 * @generated
	 */
	public Resource createResource(URI uri) {
		Resource result = new PortletapplicationResourceImpl(uri);
		return result;
	}

}
