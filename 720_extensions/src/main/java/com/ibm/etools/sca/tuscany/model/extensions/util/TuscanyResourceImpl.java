package com.ibm.etools.sca.tuscany.model.extensions.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.sca.tuscany.model.extensions.util.TuscanyResourceFactoryImpl
 * @generated
 */
public class TuscanyResourceImpl extends XMLResourceImpl {
	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public TuscanyResourceImpl(URI uri) {
		super(uri);
	}

} //TuscanyResourceImpl
