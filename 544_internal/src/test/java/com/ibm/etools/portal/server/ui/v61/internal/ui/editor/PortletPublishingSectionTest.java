/*
 * Builds a portlet publishing section against a proxy server that answers only host and XML access
 * delegate lookups, then creates its controls in a throwaway shell. It checks which delegates get
 * a checkbox and what their enabled flags are afterwards. One helper builds every delegate, so the
 * cases differ only in id, requirement and enabled flag.
 */
package com.ibm.etools.portal.server.ui.v61.internal.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegateAttribute;

/** The portlet publishing section lists only portlet delegates; one whose requirement is off is disabled and cleared. */
public class PortletPublishingSectionTest {

	/**
	 * Builds a publish delegate that supports local and remote, has no attributes and uses its id
	 * as its label.
	 */
	private static XMLAccessDelegate delegate(String id, String requires, boolean enabled) {
		XMLAccessDelegate d = new XMLAccessDelegate();
		d.setId(id);
		d.setLabel(id);
		d.setType("publish");
		d.setSupport("local,remote");
		d.setRequires(requires);
		d.setAttributes(new XMLAccessDelegateAttribute[0]);
		d.setEnabled(enabled);
		return d;
	}

	@Test
	public void listsPortletDelegatesAndEnforcesRequirements() {
		// Two ids end in ".portlet" and one in ".portal", and the test expects two checkboxes.
		// page.portlet requires "deploy" while deploy.portlet is disabled, so it must end up
		// disabled; theme.portal keeps its flag.
		final XMLAccessDelegate[] delegates = { delegate("deploy.portlet", "", false),
				delegate("page.portlet", "deploy", true), delegate("theme.portal", "", true) };
		PortletPublishingSection section = new PortletPublishingSection();
		// Every other server method returns null from the proxy, so createSection must cope with
		// null from anything but getHost and getXMLAccessDelegates.
		section.server = (IWPServer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IWPServer.class },
				(p, m, a) -> "getHost".equals(m.getName()) ? "localhost" : "getXMLAccessDelegates".equals(m.getName()) ? delegates : null);
		Shell shell = new Shell(Display.getDefault());
		try {
			section.createSection(shell);
			assertEquals(2, section.checkboxes.size());
			assertFalse(section.enabledDelegates.contains("deploy.portlet"));
			assertFalse(delegates[1].isEnabled());
			assertTrue(delegates[2].isEnabled());
		} finally {
			// The shell is disposed, along with the widgets createSection made, even when an
			// assertion fails.
			shell.dispose();
		}
	}
}
