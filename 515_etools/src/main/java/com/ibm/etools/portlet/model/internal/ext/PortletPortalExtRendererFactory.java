/*
 * Produces a new PortletPortalExtRenderer on every createRenderer call; INSTANCE is one shared
 * factory for callers that need one.
 */
package com.ibm.etools.portlet.model.internal.ext;

import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.RendererFactory;

/**
 * PortletPortalExtRendererFactory
 */
public class PortletPortalExtRendererFactory extends RendererFactory 
{

	public static final PortletPortalExtRendererFactory INSTANCE = new PortletPortalExtRendererFactory();
	
	public Renderer createRenderer() 
	{
		PortletPortalExtRenderer result = new PortletPortalExtRenderer();
		return result;
	}
}
