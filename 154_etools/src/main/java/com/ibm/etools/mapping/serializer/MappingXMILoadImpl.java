/*
 * Plugs a custom handler into EMF's XMI loading, so the base loader's parse drives a
 * MappingXMIHandler built from its resource, helper and options.
 */
package com.ibm.etools.mapping.serializer;

import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.impl.SAXWrapper;
import org.eclipse.emf.ecore.xmi.impl.XMILoadImpl;
import org.xml.sax.helpers.DefaultHandler;

public class MappingXMILoadImpl extends XMILoadImpl {
	/**
	 * MappingXMILoadImpl constructor.
	 * 
	 * @param helper
	 *            org.eclipse.emf.ecore.xmi.XMLHelper
	 */
	public MappingXMILoadImpl(XMLHelper helper) {
		super(helper);
	}

	protected DefaultHandler makeDefaultHandler() {
		// SAXWrapper adapts the EMF handler to the SAX DefaultHandler callbacks that the parser
		// calls.
		return new SAXWrapper(new MappingXMIHandler(resource, helper, options));
	}

}
