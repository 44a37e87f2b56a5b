package com.ibm.etools.portlet.portletappedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.emf.workbench.ui.custom.widgets.PageControlInitializer;
import com.ibm.etools.webtools.flatui.WidgetFactory;

/**
 * The old portlet application editor's page factory: it makes only the portlet viewer page, as the split, scrolling
 * home page. Without a running workbench the viewer's build stops at the help system of its properties pages.
 */
public class PortletApplicationEditorPageFactoryTest {

	@Test
	public void makesOnlyTheViewerPageAsHomePage() {
		Shell shell = new Shell(Display.getDefault());
		WidgetFactory wf = new WidgetFactory(shell.getDisplay());
		try {
			PortletApplicationEditorPageFactory factory = new PortletApplicationEditorPageFactory();
			PageControlInitializer other = new PageControlInitializer();
			other.setWidgetFactory(wf);
			assertNull(factory.createPage(shell, other, "other.page")); //$NON-NLS-1$
			assertFalse(other.isHome());
			assertFalse(other.isScrollPage());

			PageControlInitializer init = new PageControlInitializer();
			init.setWidgetFactory(wf);
			int children = shell.getChildren().length;
			try {
				factory.createPage(shell, init, CommonPortletConstants.PORTLETVIEWER_PAGE_ID);
				fail("built without a workbench"); //$NON-NLS-1$
			} catch (IllegalStateException e) {
				assertEquals("Workbench has not been created yet.", e.getMessage()); //$NON-NLS-1$
			}
			assertTrue(init.isHome() && init.isScrollPage() && init.shouldSplitPage() && init.isScrollRight());
			assertFalse(init.shouldShowAlert());
			assertEquals(children + 1, shell.getChildren().length); // the page itself, with its columns and viewer pages
		} finally {
			shell.dispose();
			wf.dispose();
		}
	}
}
