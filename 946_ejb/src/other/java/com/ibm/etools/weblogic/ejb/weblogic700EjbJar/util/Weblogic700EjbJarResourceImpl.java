package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.util;

import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.ejb.weblogic700EjbJar.util.Weblogic700EjbJarResourceFactoryImpl
 * @generated
 */
public class Weblogic700EjbJarResourceImpl extends XMLResourceImpl
{			
	public final static String ENCODING = "UTF-8"; //$NON-NLS-1$
	public final static String PUBLIC_ID = "-//BEA Systems, Inc.//DTD WebLogic 7.0.0 EJB//EN"; //$NON-NLS-1$
	public final static String SYSTEM_ID = "http://www.bea.com/servers/wls700/dtd/weblogic-ejb-jar.dtd"; //$NON-NLS-1$
	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Weblogic700EjbJarResourceImpl(URI uri)
	{
		super(uri);
		if (defaultSaveOptions == null) {
			defaultSaveOptions = new HashMap();
		}
		defaultSaveOptions.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
		defaultSaveOptions.put(XMLResource.OPTION_ENCODING, ENCODING);		
		defaultSaveOptions.put(XMLResource.OPTION_SAVE_DOCTYPE, Boolean.TRUE);
		setDoctypeInfo(PUBLIC_ID, SYSTEM_ID);
	}

} //Weblogic700EjbJarResourceImpl
