/*
 * An EMF XML resource that sets its default save options to write an XML declaration, UTF-8
 * encoding and a DOCTYPE built from the public and system identifiers in its constants.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.util;

import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class Weblogic600EjbJarResourceImpl extends XMLResourceImpl {
	
	public static final String ENCODING = "UTF-8"; //$NON-NLS-1$

	public static final String PUBLIC_ID = "-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB//EN"; //$NON-NLS-1$

	public static final String SYSTEM_ID = "http://www.bea.com/servers/wls600/dtd/weblogic-ejb-jar.dtd"; //$NON-NLS-1$
  
public Weblogic600EjbJarResourceImpl(URI uri) {
		super(uri);
		// The inherited default-options map may still be null after the superclass constructor, so
		// it is created here before the three save options go in.
		if(defaultSaveOptions==null){
			defaultSaveOptions = new HashMap();	
		}		
		defaultSaveOptions.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
		defaultSaveOptions.put(XMLResource.OPTION_ENCODING, ENCODING); 
		defaultSaveOptions.put(XMLResource.OPTION_SAVE_DOCTYPE, Boolean.TRUE);
		
		setDoctypeInfo(PUBLIC_ID , SYSTEM_ID);
	}
}
