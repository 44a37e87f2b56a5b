package com.ibm.etools.weblogic.ear.weblogicApplication20.util;

import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.ear.weblogicApplication20.util.WeblogicApplication20ResourceFactoryImpl
 * @generated
 */
public class WeblogicApplication20ResourceImpl extends XMLResourceImpl {

	public static final String SYSTEM_ID = "http://www.bea.com/servers/wls810/dtd/weblogic-application_2_0.dtd";
	public static final String PUBLIC_ID = "-//BEA Systems, Inc.//DTD WebLogic Application 8.1.0//EN";
	public static final String ENCODING = "UTF-8";
	
	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public WeblogicApplication20ResourceImpl(URI uri) {
		super(uri);

		//$ADDITIONS-SECTION-START$		
		if (defaultSaveOptions == null) {
			defaultSaveOptions = new HashMap();
		}
		defaultSaveOptions.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
		defaultSaveOptions.put(XMLResource.OPTION_ENCODING, ENCODING);
		defaultSaveOptions.put(XMLResource.OPTION_SAVE_DOCTYPE, Boolean.TRUE);
		setDoctypeInfo(PUBLIC_ID, SYSTEM_ID);
		//$ADDITIONS-SECTION-END$
	}
} //WeblogicApplication20ResourceImpl
