package com.ibm.etools.portal.model.app10.ext.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc --> The <b>Resource </b> associated with the package. <!--
 * end-user-doc -->
 * @see com.ibm.etools.portal.model.app10.ext.util.JSRPortletExtResourceFactoryImpl
 * @generated
 */
public class JSRPortletExtResourceImpl extends XMLResourceImpl {
	/**
	 * Creates an instance of the resource. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public JSRPortletExtResourceImpl(URI uri) {
		super(uri);
	}
}
