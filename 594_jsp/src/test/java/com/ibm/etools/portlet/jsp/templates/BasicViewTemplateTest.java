/*
 * Fakes the data model with a proxy whose getBooleanProperty answers the mobile and tablet flags,
 * and false for any other property, then checks the doView code generated for MyPortlet under two
 * settings.
 */
package com.ibm.etools.portlet.jsp.templates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.portlet.jsp.model.IPortletJspDataModelProperties;

/** The generated doView tail dispatches to the device JSP when mobile or tablet support is on, else to VIEW_JSP. */
public class BasicViewTemplateTest {

	private static IDataModel model(final boolean mobile, final boolean tablet) {
		// Every model method other than getBooleanProperty returns null, so any other read by the
		// template sees null.
		return (IDataModel) Proxy.newProxyInstance(BasicViewTemplateTest.class.getClassLoader(), new Class[] { IDataModel.class },
				(p, m, a) -> "getBooleanProperty".equals(m.getName())
						? Boolean.valueOf(IPortletJspDataModelProperties.MOBILE_SUPPORT.equals(a[0]) ? mobile
								: IPortletJspDataModelProperties.TABLET_SUPPORT.equals(a[0]) && tablet)
						: null);
	}

	@Test
	public void deviceSupportChoosesTheDispatcher() {
		String plain = BasicViewTemplate.create("\n").generate(model(false, false), "MyPortlet");
		assertTrue(plain.contains("getJspFilePath(request, VIEW_JSP)"));
		assertFalse(plain.contains("getDevicesJsp"));
		// The plain output includes the dispatcher's output with the request and response.
		assertTrue(plain.contains("rd.include(request,response);"));
		String tablet = BasicViewTemplate.create("\n").generate(model(false, true), "MyPortlet");
		// Tablet support alone switches to getDevicesJsp, and the VIEW_JSP constant then appears
		// nowhere in the output.
		assertTrue(tablet.contains("getDevicesJsp(request,\"view\")"));
		assertFalse(tablet.contains("VIEW_JSP"));
	}
}
