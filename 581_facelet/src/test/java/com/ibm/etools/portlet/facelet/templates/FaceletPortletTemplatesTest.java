/*
 * Builds real data models and checks the text that the view and devices-facelet templates generate
 * for the portlet class MyPortlet.
 */
package com.ibm.etools.portlet.facelet.templates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.junit.Test;

import com.ibm.etools.portlet.facelet.model.IPortletFaceletDataModelProperties;

/** The facelet portlet class fragments: device support switches the view dispatch to the per-device facelet. */
public class FaceletPortletTemplatesTest {

	/**
	 * Returns a model whose mobile and tablet flags and user agent list are set from the
	 * arguments.
	 */
	private static IDataModel model(boolean mobile, boolean tablet, String... agents) {
		IDataModel m = DataModelFactory.createDataModel(new AbstractDataModelProvider() {
			public Set getPropertyNames() {
				// The three device properties are added to the names the provider declares, so the
				// model accepts the set calls below.
				Set s = super.getPropertyNames();
				s.add(IPortletFaceletDataModelProperties.MOBILE_SUPPORT);
				s.add(IPortletFaceletDataModelProperties.TABLET_SUPPORT);
				s.add(IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST);
				return s;
			}
		});
		m.setBooleanProperty(IPortletFaceletDataModelProperties.MOBILE_SUPPORT, mobile);
		m.setBooleanProperty(IPortletFaceletDataModelProperties.TABLET_SUPPORT, tablet);
		// The agent varargs are stored as a String array; when no agents are passed, it is an
		// empty array, not null.
		m.setProperty(IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST, agents);
		return m;
	}

	@Test
	public void viewDispatchFollowsDeviceSupport() {
		// With neither flag on, the view is dispatched straight to the VIEW_Facelet constant.
		String plain = BasicViewTemplate.create("\n").generate(model(false, false), "MyPortlet");
		assertTrue(plain.contains("VIEW_Facelet"));
		assertFalse(plain.contains("getDevicesFacelet"));
		// Mobile support alone is enough to route the view through getDevicesFacelet with the mode
		// name "view".
		String devices = BasicViewTemplate.create("\n").generate(model(true, false), "MyPortlet");
		assertTrue(devices.contains("getDevicesFacelet(request,\"view\")"));
	}

	@Test
	public void devicesFaceletTestsTheIpadAgentOnlyForTablets() {
		// Both agents are listed and tablet support is on, so the generated checks include both
		// IPAD and ANDROID.
		String tablet = BasicGetDevicesFaceletTemplate.create("\n").generate(model(true, true, "android", "ipad"), "MyPortlet");
		assertTrue(tablet.contains("IPAD"));
		assertTrue(tablet.contains("ANDROID"));
		// The agents are the same, but tablet support is off, so the ipad agent gets no check in
		// the generated code.
		String phone = BasicGetDevicesFaceletTemplate.create("\n").generate(model(true, false, "android", "ipad"), "MyPortlet");
		assertFalse(phone.contains("IPAD"));
	}
}
