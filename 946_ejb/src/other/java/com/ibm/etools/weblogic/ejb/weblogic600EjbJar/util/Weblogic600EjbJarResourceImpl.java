package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.util;

import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc --> The <b>Resource </b> associated with the package. <!--
 * end-user-doc -->
 * 
 * @see com.ibm.etools.weblogic.ejb.weblogic600EjbJar.util.Weblogic600EjbJarResourceFactoryImpl
 * @generated
 */
public class Weblogic600EjbJarResourceImpl extends XMLResourceImpl {
	public static final String ENCODING = "UTF-8";
	public static final String PUBLIC_ID = "-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB//EN";
	public static final String SYSTEM_ID = "http://www.bea.com/servers/wls600/dtd/weblogic-ejb-jar.dtd";

	/**
	 * Creates an instance of the resource. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param uri
	 *            The relative URI of this resource.
	 * @generated
	 */
	public Weblogic600EjbJarResourceImpl(URI uri) {
		super(uri);
		if (defaultSaveOptions == null) {
			defaultSaveOptions = new HashMap<Object, Object>();
		}
		defaultSaveOptions.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
		defaultSaveOptions.put(XMLResource.OPTION_ENCODING, ENCODING);
		defaultSaveOptions.put(XMLResource.OPTION_SAVE_DOCTYPE, Boolean.TRUE);
		setDoctypeInfo(PUBLIC_ID, SYSTEM_ID);
	}

}
