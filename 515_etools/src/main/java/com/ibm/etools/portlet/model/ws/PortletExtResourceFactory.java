/*
 * Creates the EMF translator resources for portlet extension files. The framework gives a renderer
 * factory at construction and later calls createResource with a URI and a renderer; each call
 * returns a new PortletExtResourceImpl bound to both. The constants name the extension file and
 * give a relative URI for it. register leaves the registry it is given unchanged.
 */
package com.ibm.etools.portlet.model.ws;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.FileNameResourceFactoryRegistry;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.RendererFactory;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResource;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceFactory;

public class PortletExtResourceFactory extends TranslatorResourceFactory {

	public static final String PORTLET_EXT_FILE_NAME = "ibm-portlet-ext.xmi"; //$NON-NLS-1$
	public static final String PORTLET_APP_EXT_URI_STRING = "portletappext.xmi"; //$NON-NLS-1$
	public static final URI PORTLET_APP_EXT_URI = URI.createURI(PORTLET_APP_EXT_URI_STRING);
	/**
	 * Constructor for PortletExtResourceFactory.
	 * @param aRendererFactory
	 */
	public PortletExtResourceFactory(RendererFactory aRendererFactory) {
		super(aRendererFactory);
	}

	protected TranslatorResource createResource(URI uri, Renderer aRenderer) {
		TranslatorResource translatorResource = new PortletExtResourceImpl(uri, aRenderer);
		return translatorResource;
	}

	public static void register(FileNameResourceFactoryRegistry aRegistry) {
	}

}
