package com.ibm.etools.weblogic.web.weblogic810WebJar.util;

import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.util.Weblogic810WebJarResourceFactoryImpl
 * @generated
 */
public class Weblogic810WebJarResourceImpl extends XMLResourceImpl {

	public static final String PUBLIC_ID = "-//BEA Systems, Inc.//DTD Web Application 8.1//EN";
	public static final String SYSTEM_ID = "http://www.bea.com/servers/wls810/dtd/weblogic810-web-jar.dtd";
	public static final String ENCODING = "UTF-8";

	public Weblogic810WebJarResourceImpl(URI uri) {
		super(uri);
		if (defaultSaveOptions == null) {
			defaultSaveOptions = new HashMap();
		}
		defaultSaveOptions.put(OPTION_DECLARE_XML, Boolean.TRUE);
		defaultSaveOptions.put(OPTION_ENCODING, ENCODING);
		defaultSaveOptions.put(OPTION_SAVE_DOCTYPE, Boolean.TRUE);
		setDoctypeInfo(PUBLIC_ID, SYSTEM_ID);
	}
}
