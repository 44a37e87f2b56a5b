/*
 * Exercises the anonymous-session section of the portal extension page through a probe that
 * exposes its protected portlet-id and boolean helpers. It also checks that the extension page and
 * section factories return null for ids they do not own. The section is built with an initializer
 * holding only a widget factory, so no extension model is present.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portlet.appedit.presentation.pages.PortletEditorWPExtPageFactory;
import com.ibm.etools.webtools.flatui.WidgetFactory;

/**
 * The portal extension page (its factory and its anonymous-session section): the section builds without an
 * extension model (check box off), matches extension portlets by portlet name and compares "true" flags loosely.
 */
public class ExtAnonymousSessionSectionTest {

	@Test
	public void sectionRulesOnPortletIdsAndFlags() {
		Shell shell = new Shell(Display.getDefault());
		WidgetFactory wf = new WidgetFactory(shell.getDisplay());
		try {
			SectionEditableControlInitializer init = new SectionEditableControlInitializer();
			init.setWidgetFactory(wf);
			Probe section = new Probe(shell, init);
			section.refresh(); // no extension model: nothing to show, no failure

			PortletType portlet = JSRPortletFactory.eINSTANCE.createPortletType();
			// A portlet with no name yields null rather than failing; once named, its id is the
			// name's value.
			assertNull(section.id(portlet));
			PortletNameType name = JSRPortletFactory.eINSTANCE.createPortletNameType();
			name.setValue("Hello");
			portlet.setPortletName(name);
			assertEquals("Hello", section.id(portlet));
			// Objects that are not portlets also yield null.
			assertNull(section.id(JSRPortletFactory.eINSTANCE.createInitParamType()));

			// Comparison ignores case; the null cases are consistent with a null flag being read
			// as false on either side.
			assertTrue(section.same("TRUE", "true"));
			assertTrue(section.same(null, "false"));
			assertFalse(section.same("true", null));
			assertFalse(section.same(null, "true"));
		} finally {
			shell.dispose();
			wf.dispose();
		}
	}

	@Test
	public void pageFactoryMakesOnlyItsOwnPage() {
		// The portal extension page factory returns null for the WS extension page id and for a
		// null id, even with a null parent and initializer.
		assertNull(new PortletEditorWPExtPageFactory().createPage(null, null, "com.ibm.etools.portlet.ws.extensionPage"));
		assertNull(new PortletEditorWPExtPageFactory().createPage(null, null, null));
		assertNull(new PortletSectionExtensionFactory().createSection(null, new SectionControlInitializer(), "other"));
	}

	private static class Probe extends Ext_AnonymousSessionSection {
		Probe(Shell shell, SectionEditableControlInitializer init) {
			super(shell, SWT.NONE, init);
		}

		String id(EObject portlet) {
			return getPortletId(portlet);
		}

		boolean same(String a, String b) {
			return equalsBoolean(a, b);
		}
	}
}
