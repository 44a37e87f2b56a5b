package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util;

import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc --> The <b>Resource </b> associated with the package. <!--
 * end-user-doc -->
 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700ResourceFactoryImpl
 * @generated
 */
public class WeblogicRdbms20Persistence700ResourceImpl extends XMLResourceImpl
{
	private static final String ENCODING = "UTF-8";
	private static final String PUBLIC_ID = "-//BEA Systems, Inc.//DTD WebLogic 7.0.0 EJB RDBMS Persistence//EN";
	private static final String SYSTEM_ID = "http://www.bea.com/servers/wls700/dtd/weblogic-rdbms20-persistence-700.dtd";
	
	/**
	 * Creates an instance of the resource. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public WeblogicRdbms20Persistence700ResourceImpl(URI uri)
	{
		super(uri);
		if (defaultSaveOptions == null)
		{
			defaultSaveOptions = new HashMap();
		}
		defaultSaveOptions.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
		defaultSaveOptions.put(XMLResource.OPTION_ENCODING, ENCODING);
		defaultSaveOptions.put(XMLResource.OPTION_SAVE_DOCTYPE, Boolean.TRUE);
		setDoctypeInfo(PUBLIC_ID, SYSTEM_ID);
	}
	
} //WeblogicRdbms20Persistence700ResourceImpl
