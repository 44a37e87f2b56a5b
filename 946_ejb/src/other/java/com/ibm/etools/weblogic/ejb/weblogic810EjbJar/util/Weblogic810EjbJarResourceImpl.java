package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.util;

import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 *
 */
public class Weblogic810EjbJarResourceImpl extends XMLResourceImpl {
	public static final String ENCODING = "UTF-8";
	public static final String PUBLIC_ID = "-//BEA Systems, Inc.//DTD WebLogic 8.1.0 EJB//EN";
	public static final String SYSTEM_ID = "http://www.bea.com/servers/wls810/dtd/weblogic-ejb-jar.dtd";
	/**
	 * Every save from this resource writes an XML declaration with UTF-8 encoding and a doctype
	 * built from PUBLIC_ID and SYSTEM_ID.
	 */
	public Weblogic810EjbJarResourceImpl(URI uri) {
		super(uri);
		if (defaultSaveOptions == null) {
			// The superclass may not have created the save options map yet, so it is made here
			// before the options below are put into it.
			defaultSaveOptions = new HashMap();
		}

		//set xml declaration to true to include encoding on the xml header line
		defaultSaveOptions.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);

		//set the xml encoding
		defaultSaveOptions.put(XMLResource.OPTION_ENCODING, ENCODING);
		//set to save the doc type
		defaultSaveOptions.put(OPTION_SAVE_DOCTYPE, Boolean.TRUE);

		//set up the expected doc type attributes
		setDoctypeInfo(PUBLIC_ID, SYSTEM_ID);
	}

} //Weblogic810EjbJarResourceImpl
