/*
 * Supplies resources for ibm-portlet-portal-ext.xmi files. register installs a factory under that
 * file name, and each resource it creates gets load and save options that carry one extended
 * metadata object built from an XML map. createMap gives XML element names to the extension
 * package's document root, its portlet-app type and several of its features. The constructor
 * builds the metadata only once, so all resources from one factory share the same map and metadata
 * instance.
 */
package com.ibm.etools.portlet.model.internal.ext;

import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLInfoImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLMapImpl;
import org.eclipse.wst.common.internal.emf.resource.FileNameResourceFactoryRegistry;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.RendererFactory;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResource;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceFactory;

/**
 * PortletPortalExtResourceFactory
 */
public class PortletPortalExtResourceFactory extends
		TranslatorResourceFactory {

	public static final String PORTLETAPPEXT_DD_NAME = "ibm-portlet-portal-ext.xmi"; //$NON-NLS-1$
	public static final String PORTLETAPPEXT_DD_URI = "http://www.ibm.com/xml/ns/portlet/portlet-app_1_0_ext.xsd"; //$NON-NLS-1$

	/**
	 * Parsed form of the extension namespace string.
	 */
	public static final URI PORTLETAPPEXT_DD_URI_OBJ = URI.createURI(PORTLETAPPEXT_DD_URI);

	protected ExtendedMetaData extendedMetaData;
	protected XMLResource.XMLMap xmlMap;
	
	public PortletPortalExtResourceFactory(RendererFactory rendererFactory) {
		super(rendererFactory);
		// Calls createMap during construction, so a subclass override of createMap or
		// createXMLInfo runs before that subclass's own fields are initialized.
		extendedMetaData = new PortletPortalExtExtendedMetaData(createMap());
	}

	protected XMLResource.XMLMap createMap() {
		// Reuses the map if one exists, so later calls add to the same map rather than to a new
		// one.
		if (xmlMap == null) {
			xmlMap = new XMLMapImpl();
		}
		XMLResource.XMLInfo xmlInfo = null;
		
		// 0 is the element representation, -1 the unspecified one
		xmlInfo = createXMLInfo("portlet-app", 0);
		// The document root feature and the portlet-app type both map to the name portlet-app, so
		// the root element and its type share one element name.
		xmlMap.add(JSRPortletExtPackage.eINSTANCE.getDocumentRoot_PortletApp(), xmlInfo);
		xmlInfo = createXMLInfo("portlet-app", 0);
		xmlMap.add(JSRPortletExtPackage.eINSTANCE.getPortletAppType(), xmlInfo);
		xmlInfo = createXMLInfo("anonymous-session", 0); //$NON-NLS-1$
		xmlMap.add(JSRPortletExtPackage.eINSTANCE.getPortletAppType_AnonymousSession(), xmlInfo);
		xmlInfo = createXMLInfo("portlet", 0); //$NON-NLS-1$
		xmlMap.add(JSRPortletExtPackage.eINSTANCE.getPortletAppType_Portlet(), xmlInfo);
		xmlInfo = createXMLInfo("remote-cache-scope", 0);
		xmlMap.add(JSRPortletExtPackage.eINSTANCE.getPortletType_RemoteCacheScope(), xmlInfo);
		xmlInfo = createXMLInfo("remote-cache-dynamic", 0);
		xmlMap.add(JSRPortletExtPackage.eINSTANCE.getPortletType_RemoteCacheDynamic(), xmlInfo);
		xmlInfo = createXMLInfo("DocumentRoot", -1); //$NON-NLS-1$
		xmlMap.add(JSRPortletExtPackage.eINSTANCE.getDocumentRoot(), xmlInfo);
	    return xmlMap;
	}


	protected XMLResource.XMLInfo createXMLInfo(String name, int kind) {
	    XMLResource.XMLInfo result = new XMLInfoImpl();
	    result.setXMLRepresentation(kind);
	    result.setName(name);
	    return result;
	}
	
	protected TranslatorResource createResource(URI uri,
			Renderer aRenderer) {
		TranslatorResource result = new PortletPortalExtResourceImpl(uri, aRenderer);
	    // Load and save receive the same metadata object, so a document written by this factory
	    // reads back with the same element names.
	    result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
	    result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
	    // Schema location is set only in the save options.
	    result.getDefaultSaveOptions().put(org.eclipse.emf.ecore.xmi.XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
	    return result;
	}
	
	public static void register(FileNameResourceFactoryRegistry aRegistry) {
		// Each call creates a new factory, and with it new metadata and a new map.
		aRegistry.registerLastFileSegment(PORTLETAPPEXT_DD_NAME,
				new PortletPortalExtResourceFactory(RendererFactory.getDefaultRendererFactory()));
	}

}
