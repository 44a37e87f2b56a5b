package com.ibm.etools.portal.server.ui.v95.was85.internal.ui.editor;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Assume;
import org.junit.Test;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegateAttribute;

/**
 * The publishing sections' undoable attribute edit: an integer attribute keeps only the digits
 * typed, and the label title attribute is mirrored onto the server (and back on undo).
 */
public class AbstractPublishingSectionTest {

	@Test
	public void attributeEditFiltersIntegersAndMirrorsTheLabelTitle() throws Exception {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		final List<String> titles = new ArrayList<String>();
		PortalPublishingSection section = new PortalPublishingSection();
		section.server = (IWPServer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IWPServer.class },
				(p, m, a) -> {
					if ("setLabelTitle".equals(m.getName())) titles.add((String) a[0]);
					return null;
				});
		Shell shell = new Shell(Display.getDefault());
		try {
			XMLAccessDelegateAttribute port = new XMLAccessDelegateAttribute();
			port.setId("port");
			port.setType("integer");
			port.setStringValue("80");
			Text portText = new Text(shell, SWT.SINGLE);
			portText.setData(port);
			section.new SetXMLAccessDelegateAttributeCommand(portText, "9a0-8").execute(null, null);
			assertEquals("908", port.getStringValue());
			assertEquals("908", portText.getText());

			XMLAccessDelegateAttribute title = new XMLAccessDelegateAttribute();
			title.setId("labelTitle");
			title.setType("string");
			title.setStringValue("Old");
			Text titleText = new Text(shell, SWT.SINGLE);
			titleText.setData(title);
			AbstractPublishingSection.SetXMLAccessDelegateAttributeCommand edit = section.new SetXMLAccessDelegateAttributeCommand(titleText, "New");
			edit.execute(null, null);
			assertEquals("New", title.getStringValue());
			edit.undo(null, null);
			assertEquals("Old", title.getStringValue());
			assertEquals("Old", titleText.getText());
			assertEquals("[New, Old]", titles.toString());
		} finally {
			shell.dispose();
		}
	}
}
