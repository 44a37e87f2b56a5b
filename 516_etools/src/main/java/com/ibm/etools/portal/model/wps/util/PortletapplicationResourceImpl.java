package com.ibm.etools.portal.model.wps.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc --> The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.portal.model.wps.util.PortletapplicationResourceFactoryImpl
 * @generated
 */
public class PortletapplicationResourceImpl extends XMLResourceImpl {
	/**
	 * Creates an instance of the resource.
	 * 
	 * @param uri
	 *            the URI of the new resource.
	 * @generated
	 */
	public PortletapplicationResourceImpl(URI uri) {
		super(uri);
	}
}
