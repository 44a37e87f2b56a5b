package com.ibm.etools.weblogic.web.weblogicWebJar.util;

import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.web.weblogicWebJar.util.WeblogicWebJarResourceFactoryImpl
 * @generated
 */
public class WeblogicWebJarResourceImpl extends XMLResourceImpl {

	/**
	 * The encoding to use when saving.
	 */
	public static final String ENCODING = "UTF-8";

	/**
	 * The public ID to use in the DOCTYPE of the output files
	 */
	public static final String PUBLIC_ID = "-//BEA Systems, Inc.//DTD Web Application 6.0//EN";

	/**
	 * The system ID to use in the DOCTYPE to the output files
	 */
	public static final String SYSTEM_ID = "http://www.bea.com/servers/wls600/dtd/weblogic-web-jar.dtd";

	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicWebJarResourceImpl(URI uri) {
		super(uri);
		
		if (defaultSaveOptions == null) {
			defaultSaveOptions = new HashMap();
		}
		
		defaultSaveOptions.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
		defaultSaveOptions.put(XMLResource.OPTION_ENCODING, ENCODING);
		defaultSaveOptions.put(XMLResource.OPTION_SAVE_DOCTYPE, Boolean.TRUE);
		
		setDoctypeInfo(PUBLIC_ID, SYSTEM_ID);
	}

}
