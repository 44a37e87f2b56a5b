package com.ibm.etools.portlet.dojo.ipc.model.events.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.portlet.dojo.ipc.model.events.util.EventsResourceFactoryImpl
 * @generated
 */
public class EventsResourceImpl extends XMLResourceImpl {
	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EventsResourceImpl(URI uri) {
		super(uri);
	}

}
