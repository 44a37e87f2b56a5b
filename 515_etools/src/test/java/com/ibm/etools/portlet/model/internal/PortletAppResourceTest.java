/*
 * Loads a JSR 168 portlet.xml from the test resources through PortletAppResourceFactory with
 * non-validating renderers. It then checks that the resource reports the type "JSR168", that the
 * model lists the portlets Weather and News in that order, and that the first one's portlet class
 * is read.
 */
package com.ibm.etools.portlet.model.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.PortletType;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMRendererFactory;
import org.junit.Test;

public class PortletAppResourceTest {

	@Test
	public void jsr168DescriptorLoadsIntoThePortletModel() throws Exception {
		URI uri = URI.createFileURI(new File("src/test/resources/jsr168/WEB-INF/portlet.xml").getAbsolutePath());
		EMF2DOMRendererFactory renderers = new EMF2DOMRendererFactory();
		renderers.setValidating(false); // no schemas at hand here
		PortletAppResourceImpl resource = (PortletAppResourceImpl) new PortletAppResourceFactory(renderers).createResource(uri);
		resource.load(null);
		assertEquals("JSR168", resource.getPortletType());
		PortletAppModel app = resource.getPortletAppModel();
		assertArrayEquals(new String[] { "Weather", "News" }, app.getPortletNames());
		// The cast holds only if a JSR 168 resource yields app10 PortletType objects.
		PortletType weather = (PortletType) app.getPortletObjects()[0];
		assertEquals("sample.WeatherPortlet", weather.getPortletClass());
	}
}
