/*
 * Uses the same save setup as the other resource classes in this document but a different DTD:
 * default options request an XML declaration, UTF-8 and a DOCTYPE.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.util;

import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class Weblogic700EjbJarResourceImpl extends XMLResourceImpl {
	public static final String ENCODING = "UTF-8"; //$NON-NLS-1$

	public static final String PUBLIC_ID = "-//BEA Systems, Inc.//DTD WebLogic 7.0.0 EJB//EN"; //$NON-NLS-1$

	public static final String SYSTEM_ID = "http://www.bea.com/servers/wls700/dtd/weblogic-ejb-jar.dtd"; //$NON-NLS-1$

public Weblogic700EjbJarResourceImpl(URI uri) {
		super(uri);
		if(defaultSaveOptions==null){
			defaultSaveOptions = new HashMap();
		}		
		defaultSaveOptions.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
		defaultSaveOptions.put(XMLResource.OPTION_ENCODING, ENCODING); 
		// This flag asks the serializer to emit a DOCTYPE; the identifiers it uses come from
		// setDoctypeInfo below, so both steps are needed.
		defaultSaveOptions.put(XMLResource.OPTION_SAVE_DOCTYPE, Boolean.TRUE);
		
		setDoctypeInfo(PUBLIC_ID , SYSTEM_ID);
	}
}
