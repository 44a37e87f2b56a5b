/*
 * Creates XML resources for this model, giving each one the factory's XMLMap as the default map
 * for both loading and saving.
 */
package com.ibm.etools.portal.model.app10.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLMapImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

public class JSRPortletResourceFactoryImpl extends XMLResourceFactoryImpl {
	/**
	 * One map per factory, shared by every resource that factory creates, so changes to it reach
	 * all of them.
	 */
	protected XMLResource.XMLMap xmlMap = new XMLMapImpl();

	public Resource createResource(URI uri) {
		XMLResource result = new JSRPortletResourceImpl(uri);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_XML_MAP, xmlMap);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_XML_MAP, xmlMap);
		return result;
	}
}
