/*
 * EMF XML resource factory for faces-config files whose elements have no namespace. Each factory
 * owns one XMLMap that maps no-namespace elements to the FacesConfig package.
 */
package com.ibm.etools.jsf.facesconfig;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLMapImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;

public class FacesConfigResourceFactoryImpl extends XMLResourceFactoryImpl {
	protected XMLResource.XMLMap xmlMap = new XMLMapImpl();
	public FacesConfigResourceFactoryImpl() {
		super();
		xmlMap.setNoNamespacePackage(FacesConfigPackage.eINSTANCE);
	}
	/**
	 * @see org.eclipse.emf.ecore.resource.Factory#createResource(URI)
	 */
	public Resource createResource(URI uri) {


		XMLResource result = (XMLResource) new FacesConfigResourceImpl(uri);
		// The same map goes into both the save and load defaults, so un-namespaced elements are
		// read and written against one package.
		result.getDefaultSaveOptions().put(XMLResource.OPTION_XML_MAP, xmlMap);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_XML_MAP, xmlMap);
		return result;
	}
}
