/*
 * An XML resource for this model whose constructor fills its default save options. Every saved
 * document gets an XML declaration, UTF-8 encoding and a DOCTYPE built from the public and system
 * identifiers below.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util;

import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * The <b>Resource </b> associated with the package.
 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600ResourceFactoryImpl
 */
public class WeblogicRdbms11Persistence600ResourceImpl extends XMLResourceImpl
{
	/**
	 * Creates an instance of the resource.
	 * @param uri the URI of the new resource.
	 */
	public WeblogicRdbms11Persistence600ResourceImpl(URI uri)
	{
		super(uri);
		// The default save options may not exist yet after the superclass constructor runs, so
		// they are created before entries are added.
		if (defaultSaveOptions == null)
		{
			defaultSaveOptions = new HashMap();
		}
		defaultSaveOptions.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
		defaultSaveOptions.put(XMLResource.OPTION_ENCODING, ENCODING);
		// Only has an effect together with the doctype identifiers set on the next line.
		defaultSaveOptions.put(XMLResource.OPTION_SAVE_DOCTYPE, Boolean.TRUE);
		setDoctypeInfo(PUBLIC_ID, SYSTEM_ID);
	}

	/**
	 * These constants are static, so they are set before any constructor uses them, even though
	 * they are declared after it.
	 */
	private static final String ENCODING = "UTF-8";
	private static final String PUBLIC_ID = "-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB 1.1 RDBMS Persistence//EN";
	private static final String SYSTEM_ID = "http://www.bea.com/servers/wls600/dtd/weblogic-rdbms11-persistence-600.dtd";
}
