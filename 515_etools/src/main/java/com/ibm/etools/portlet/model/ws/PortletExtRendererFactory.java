/*
 * Supplies the renderer for portlet extension resources: the shared INSTANCE returns a new
 * PortletExtRenderer on each createRenderer call.
 */
package com.ibm.etools.portlet.model.ws;

import org.eclipse.wst.common.internal.emf.resource.Renderer;
import org.eclipse.wst.common.internal.emf.resource.RendererFactory;

public class PortletExtRendererFactory extends RendererFactory {

	public static final PortletExtRendererFactory INSTANCE = new PortletExtRendererFactory();
public Renderer createRenderer() {

	PortletExtRenderer renderer = new PortletExtRenderer();

	return renderer;

}
}
