package com.ibm.etools.portal.model.app20.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.portal.model.app20.util.JSRPortlet20ResourceFactoryImpl
 * @generated
 */
public class JSRPortlet20ResourceImpl extends XMLResourceImpl {
	/**
	 * Creates an instance of the resource.
	 */
	public JSRPortlet20ResourceImpl(URI uri) {
		super(uri);
	}

} //JSRPortlet20ResourceImpl
