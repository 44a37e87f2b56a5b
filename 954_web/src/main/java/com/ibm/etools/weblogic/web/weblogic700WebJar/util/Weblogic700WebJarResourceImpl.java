package com.ibm.etools.weblogic.web.weblogic700WebJar.util;

import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarResourceFactoryImpl
 */
public class Weblogic700WebJarResourceImpl extends XMLResourceImpl {
	/**
	 * <!-- begin-user-doc -->
	 * The DOCTYPE information of the XML Document to be constructed.
	 * <!-- end-user-doc -->
	 */
	public static final String ENCODING = "UTF-8";
	/**
	 * Public and system identifiers written into the DOCTYPE of saved documents.
	 */
	public static final String PUBLIC_ID = "-//BEA Systems, Inc.//DTD Web Application 7.0//EN";
	public static final String SYSTEM_ID = "http://www.bea.com/servers/wls700/dtd/weblogic700-web-jar.dtd";
	/**
	 * <!-- begin-user-doc --> 
	 * Creates an instance of the resource.
	 * <!-- end-user-doc -->
	 * @param uri the URI of the new resource.
	 */
	public Weblogic700WebJarResourceImpl(URI uri) {
		super(uri);
		// The super constructor may leave the map null, so it is made here before options are
		// added.
		if (defaultSaveOptions == null) {
			defaultSaveOptions = new HashMap();
		}
		defaultSaveOptions.put(OPTION_DECLARE_XML, Boolean.TRUE);
		defaultSaveOptions.put(OPTION_ENCODING, ENCODING);
		// Saving the DOCTYPE only has an effect because the doctype info is set on the next line;
		// without it, no DOCTYPE is written.
		defaultSaveOptions.put(OPTION_SAVE_DOCTYPE, Boolean.TRUE);		
		setDoctypeInfo(PUBLIC_ID, SYSTEM_ID);
	}

}
