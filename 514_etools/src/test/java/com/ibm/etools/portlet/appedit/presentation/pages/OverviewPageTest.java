/*
 * Builds the overview page off-screen once for each portlet type and compares the two. A helper
 * assembles a page initializer whose artifact edit reports the given type and a fresh matching
 * model root. Because the sections are inspected right after construction, the page must build
 * them from that initializer in its constructor. A shared plug-in instance and a registry entry
 * for the J2EE common package must be in place first, and the finally block clears the plug-in
 * again.
 */
package com.ibm.etools.portlet.appedit.presentation.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jst.j2ee.common.CommonPackage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.emf.workbench.ui.custom.widgets.PageControlInitializer;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.webtools.flatui.WidgetFactory;

/** The editor's overview page: the JSR 286-only sections (events, render parameters, filters, ...) exist only for JSR 286. */
public class OverviewPageTest {

	@Test
	public void jsr286SectionsOnlyForJsr286() {
		new PortletApplicationPlugin(); // the shared instance the sections read the model packages from
		// the JSR 286 model refers to the J2EE common package by its registered URI, as the running platform has it
		EPackage.Registry.INSTANCE.put("common.xmi", CommonPackage.eINSTANCE);
		Shell shell = new Shell(Display.getDefault());
		WidgetFactory wf = new WidgetFactory(shell.getDisplay());
		try {
			Probe jsr168 = new Probe(shell, init(wf, "JSR168"));
			assertNotNull(jsr168.portlets());
			assertNull(jsr168.events());
			Probe jsr286 = new Probe(shell, init(wf, "JSR286"));
			assertNotNull(jsr286.events());
			// The four counts form one sum, so sections may shift between columns as long as the
			// JSR 286 page has six more child controls overall, e.g. 4 more on the left and 2 more
			// on the right.
			assertEquals(6, jsr286.getLeftColumnComposite().getChildren().length
					- jsr168.getLeftColumnComposite().getChildren().length
					+ jsr286.getRightColumnComposite().getChildren().length
					- jsr168.getRightColumnComposite().getChildren().length);
			// canSelect accepts a JSR 286 application root but rejects a JSR 168 portlet and an
			// empty selection.
			assertTrue(jsr286.canSelect(new StructuredSelection(JSRPortlet20Factory.eINSTANCE.createPortletAppType())));
			assertFalse(jsr286.canSelect(new StructuredSelection(JSRPortletFactory.eINSTANCE.createPortletType())));
			assertFalse(jsr286.canSelect(StructuredSelection.EMPTY));
		} finally {
			// Runs even when an assertion fails, so the shell, the widget factory's resources and
			// the shared plug-in are released either way.
			shell.dispose();
			wf.dispose();
			SharedPlugin.clear(); // other tests expect no plug-in outside the platform
		}
	}

	private static PageControlInitializer init(WidgetFactory wf, final String type) {
		PageControlInitializer init = new PageControlInitializer();
		init.setWidgetFactory(wf);
		init.setEditingDomain(new AdapterFactoryEditingDomain(
				new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE), new BasicCommandStack()));
		init.setArtifactEdit(new PortletArtifactEdit() {
			public String getPortletType() {
				return type;
			}

			public EObject getContentModelRoot() {
				// Each call builds a new root; any type other than "JSR286" gets a JSR 168
				// application root.
				return "JSR286".equals(type) ? JSRPortlet20Factory.eINSTANCE.createPortletAppType()
						: JSRPortletFactory.eINSTANCE.createPortletAppType();
			}
		});
		return init;
	}

	/**
	 * Subclass only to reach the inherited static plugin field and reset it.
	 */
	private static class SharedPlugin extends PortletApplicationPlugin {
		static void clear() {
			plugin = null;
		}
	}

	private static class Probe extends OverviewPage {
		Probe(Shell shell, PageControlInitializer init) {
			super(shell, SWT.NONE, init);
		}

		Object portlets() {
			return portletsSection;
		}

		Object events() {
			return eventDefinitionSection;
		}
	}
}
