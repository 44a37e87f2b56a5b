/*
 * Resource whose default save options write an XML declaration, UTF-8 encoding and a DOCTYPE
 * carrying this model's public and system identifiers.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util;

import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * Resource with specific doctypeInfo values
 */
public class WeblogicRdbms20Persistence810ResourceImpl extends XMLResourceImpl {
	private static final String ENCODING = "UTF-8";
	private static final String PUBLIC_ID = "-//BEA Systems, Inc.//DTD WebLogic 8.1.0 EJB RDBMS Persistence//EN";
	private static final String SYSTEM_ID = "http://www.bea.com/servers/wls810/dtd/weblogic-rdbms20-persistence-810.dtd";

	public WeblogicRdbms20Persistence810ResourceImpl(URI uri) {
		super(uri);
		// The superclass may leave this map unset until it is first requested, so it is created
		// here before options are added.
		if (defaultSaveOptions == null) {
			defaultSaveOptions = new HashMap();
		}
		defaultSaveOptions.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
		defaultSaveOptions.put(XMLResource.OPTION_ENCODING, ENCODING);
		defaultSaveOptions.put(XMLResource.OPTION_SAVE_DOCTYPE, Boolean.TRUE);
		// These identifiers go into the saved DOCTYPE because saving the DOCTYPE is enabled above.
		setDoctypeInfo(PUBLIC_ID, SYSTEM_ID);
	}
}
