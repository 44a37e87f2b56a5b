package com.ibm.etools.weblogic.ear.weblogicApplication10.util;

import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class WeblogicApplication10ResourceImpl extends XMLResourceImpl {
	public static final String PUBLIC_ID = "-//BEA Systems, Inc.//DTD WebLogic Application 7.0.0//EN"; //$NON-NLS-1$
	public static final String SYSTEM_ID = "http://www.bea.com/servers/wls700/dtd/weblogic-application_1_0.dtd"; //$NON-NLS-1$

	public static final String ENCODING = "UTF-8"; //$NON-NLS-1$

	/**
	 * Creates an instance of the resource that saves with an XML declaration and the WebLogic doctype.
	 * @param uri The URI of the new resource.
	 */
	public WeblogicApplication10ResourceImpl(URI uri) {
		super(uri);

		// The inherited save-options map may still be null right after construction, so it is
		// created here before the options below are added.
		if (defaultSaveOptions == null)
			defaultSaveOptions = new HashMap();
		defaultSaveOptions.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
		// This encoding is also named in the XML declaration.
		defaultSaveOptions.put(XMLResource.OPTION_ENCODING, ENCODING);
		defaultSaveOptions.put(XMLResource.OPTION_SAVE_DOCTYPE, Boolean.TRUE);

		// These identifiers are written to the saved file only because the save-doctype option
		// above is set to true.
		setDoctypeInfo(PUBLIC_ID, SYSTEM_ID);
	}

}
