/*
 * Supplies EMF resources for portlet deployment descriptors. register installs one factory, built
 * on the default renderer factory, in a file-name registry under the name portlet.xml. The
 * registry then calls createResource, so each such file becomes a PortletAppResourceImpl. The
 * descriptor's relative path is also published both as a string and as a parsed URI.
 */
package com.ibm.etools.portlet.model.internal;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.FileNameResourceFactoryRegistry;
import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.RendererFactory;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResource;
import org.eclipse.wst.common.internal.emf.resource.TranslatorResourceFactory;

/**
 * PortletAppResourceFactory
 */
public class PortletAppResourceFactory extends TranslatorResourceFactory 
{
	public static final String PORTLETAPP_DD_NAME = "portlet.xml"; //$NON-NLS-1$
	public static final String PORTLETAPP_DD_URI = "WEB-INF/portlet.xml"; //$NON-NLS-1$
	/**
	 * Holds the descriptor path parsed into an EMF URI, built once when the class is initialized.
	 */
	public static final URI PORTLETAPP_DD_URI_OBJ = URI.createURI(PORTLETAPP_DD_URI);

	public PortletAppResourceFactory(RendererFactory rendererFactory) 
	{
		super(rendererFactory);
	} 
	
	/**
	 * Returns a descriptor resource bound to the given URI and renderer; no content is read here.
	 */
	protected TranslatorResource createResource(URI uri, Renderer renderer)
	{
		PortletAppResourceImpl result = new PortletAppResourceImpl(uri, renderer);
		return result;
	}
	
	public static void register(FileNameResourceFactoryRegistry aRegistry)
	{
		PortletAppResourceFactory factory = new PortletAppResourceFactory(RendererFactory.getDefaultRendererFactory());
		// The key is the last path segment only, so a portlet.xml in any folder maps to this
		// factory, not just WEB-INF/portlet.xml.
		aRegistry.registerLastFileSegment(PORTLETAPP_DD_NAME, factory);
	}
}
