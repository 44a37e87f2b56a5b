/*
 * Tests the namespace check of the portlet Dojo settings page and the navigator filter for portal
 * Dojo projects. The page is given bare widgets on a throwaway shell instead of building its own
 * controls. Projects are dynamic proxies that answer only getName.
 */
package com.ibm.etools.portlet.dojo.ui.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import com.ibm.etools.portlet.dojo.ui.internal.rpe.navigator.PortalViewerFilter;

/** The portlet Dojo settings page's namespace rules, and the filter hiding the portal Dojo library projects. */
public class PortletDojoSettingsPropertiesPageTest {

	/**
	 * Sets the checkbox and the text, runs checkNamespace, then reads the status it leaves in
	 * namespaceStatus. The checkbox state matters because with it cleared the namespace is not
	 * rejected, as the last case shows.
	 */
	private static int severity(PortletDojoSettingsPropertiesPage page, boolean generate, String namespace) {
		page.generateHelperClassesChkBox.setSelection(generate);
		page.namespaceText.setText(namespace);
		page.checkNamespace();
		return page.namespaceStatus.getSeverity();
	}

	@Test
	public void namespaceMustBeNonEmptyAndNotStartOrEndWithADot() {
		Shell shell = new Shell(Display.getDefault());
		try {
			PortletDojoSettingsPropertiesPage page = new PortletDojoSettingsPropertiesPage();
			// Only the two widgets that checkNamespace reads are created; disposing the shell in
			// finally also disposes them.
			page.generateHelperClassesChkBox = new Button(shell, SWT.CHECK);
			page.namespaceText = new Text(shell, SWT.BORDER);
			assertEquals(IStatus.ERROR, severity(page, true, "  "));
			assertEquals(IStatus.ERROR, severity(page, true, ".portlet"));
			assertEquals(IStatus.ERROR, severity(page, true, "portlet."));
			assertEquals(IStatus.OK, severity(page, true, "com.acme.portlet"));
			// With helper classes switched off, even a namespace with a leading and a trailing dot
			// passes with OK.
			assertEquals(IStatus.OK, severity(page, false, ".ignored."));
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void filterHidesOnlyThePortalDojoProjects() {
		PortalViewerFilter filter = new PortalViewerFilter();
		assertFalse(filter.select(null, null, project("PortalDojo17")));
		// The match is case-sensitive, so the lower-case name stays visible. An element that is
		// not a project, here a String, is also kept.
		assertTrue(filter.select(null, null, project("portaldojo17")));
		assertTrue(filter.select(null, null, project("MyPortlet")));
		assertTrue(filter.select(null, null, "PortalDojo19"));
	}

	private static IProject project(String name) {
		// Every IProject method other than getName answers null, so a filter that called a method
		// with a primitive return type would fail on that null.
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class<?>[] { IProject.class },
				(p, m, a) -> m.getName().equals("getName") ? name : null);
	}
}
