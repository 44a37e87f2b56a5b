/*
 * Builds a one-portlet JSR 286 application in memory through the model factory, with portlet name
 * "p1" and a portlet-info title. It then asks JSR286PortletUtility for titles with a null project.
 */
package com.ibm.etools.portal.internal.portlet;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletInfoType;
import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.TitleType;

import java.util.Locale;

import org.eclipse.core.resources.IProject;

import org.junit.Test;

/** Without a resource bundle a JSR 286 portlet's title is its portlet-info title; an unknown portlet gives "". */
public class JSR286PortletUtilityTest {

	@Test
	public void titleFallsBackToPortletInfo() {
		JSRPortlet20Factory f = JSRPortlet20Factory.eINSTANCE;
		PortletAppType app = f.createPortletAppType();
		PortletType portlet = f.createPortletType();
		PortletNameType name = f.createPortletNameType();
		name.setValue("p1");
		portlet.setPortletName(name);
		PortletInfoType info = f.createPortletInfoType();
		TitleType title = f.createTitleType();
		title.setValue("First portlet");
		info.setTitle(title);
		portlet.setPortletInfo(info);
		app.getPortlet().add(portlet);

		JSR286PortletUtility util = new JSR286PortletUtility();
		// The lookup goes by portlet name: "p1" is the only portlet, so its portlet-info title
		// comes back.
		assertEquals("First portlet", util.getTitle((IProject) null, app, "w", "a", "p1", Locale.ENGLISH));
		// "p2" names no portlet, and the result is the empty string rather than null.
		assertEquals("", util.getTitle((IProject) null, app, "w", "a", "p2", Locale.ENGLISH));
	}
}
