package com.ibm.etools.portal.model.app20.util;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;

import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.xmi.util.XMLProcessor;

/**
 * This class contains helper methods to serialize and deserialize XML documents
 */
public class JSRPortlet20XMLProcessor extends XMLProcessor {

	/**
   * Public constructor to instantiate the helper.
   */
	public JSRPortlet20XMLProcessor() {
		// Packages are looked up in the global registry, so this package must be registered there
		// before any XML is read.
		super((EPackage.Registry.INSTANCE));
		// Touching eINSTANCE and its EClass forces package initialization, and with it
		// registration, before the processor is used.
		JSRPortlet20Package.eINSTANCE.eClass();
	}

	/**
   * Register for "*" and "xml" file extensions the JSRPortlet20ResourceFactoryImpl factory.
   */
	@Override
	protected Map getRegistrations() {
		// The map is built on the first call only. Later calls return the same map, including both
		// factories put in below.
		if (registrations == null) {
			// The superclass creates the map first; the puts below then replace its entries for
			// these two keys.
			super.getRegistrations();
			registrations.put(XML_EXTENSION, new JSRPortlet20ResourceFactoryImpl());
			// The star key makes this factory handle files of any extension, not just xml.
			registrations.put(STAR_EXTENSION, new JSRPortlet20ResourceFactoryImpl());
		}
		return registrations;
	}

}
